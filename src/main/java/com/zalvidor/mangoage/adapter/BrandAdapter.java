/*
 * Lists brands as an avatar image and a name per row. newView inflates item_discover_brand_list
 * and stores a BrandViewHolder as the tag. bindView reads the Brand at that position, loads its
 * logo into the avatar and sets its name.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.Brand;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BrandAdapter extends BaseListAdapter<Brand> {
    private Context context;
    /**
     * Holds the shared ImageLoader instance; every row's logo load goes through it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    public BrandAdapter(Context context){
        super(context);
        this.context = context;
    }
    
    @Override
    protected View newView(int position, ViewGroup parent) {
        BrandViewHolder holder = new BrandViewHolder();
        View convertView = View.inflate(context, R.layout.item_discover_brand_list, null);
        holder.avatar = (CircleImageView)convertView.findViewById(R.id.discover_brand_icon_iv);
        holder.nameText = (TextView) convertView.findViewById(R.id.discover_tag_name_tv);
        // Kept as the tag so bindView can cast it back without searching for the two views again.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        BrandViewHolder holder = (BrandViewHolder) view.getTag();
        Brand brand = getItem(position);
        // The logo is loaded with this adapter's single DisplayImageOptions into the circular
        // image view.
        imageLoader.displayImage(brand.getLogo(), holder.avatar, displayOptions);
        holder.nameText.setText(brand.getName());
    }
}
