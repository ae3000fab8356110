/*
 * Feeds swipe cards from a list of CardItem. With two or more items getCount reports
 * Integer.MAX_VALUE and each position maps to an item by position modulo the list size, so the
 * cards repeat without end; one item gives one card and none gives zero. getView reuses views
 * through TinderViewHolder and binds the image, the description and a join button wired to
 * TinderJoinClickListener.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.view.tinder.CardItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TinderCardAdapter extends BaseAdapter {
	private ArrayList<CardItem> items;
	Context context;

	DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
	private ImageLoader imageLoader;
	
	public TinderCardAdapter(Context context, ArrayList<CardItem> items) {
		this.items = items;
		imageLoader = ImageLoader.getInstance();
		this.context = context;
	}

	@Override
	public int getCount() {
		if (items.size() == 1) {
			return 1;
		} else if (items.size() == 0){
			return 0;
		}
		// more than one card: loop over the cards endlessly
		return Integer.MAX_VALUE;	
	}

	@Override
	public Object getItem(int position) {
		// The modulo wraps the position onto the list; with 3 items, position 7 gives index 1.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		// The id repeats with the wrap, so with 3 items positions 1 and 4 both get id 1.
		return position % items.size();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TinderViewHolder holder;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.std_card_inner, parent, false);
            assert convertView != null;
            holder = new TinderViewHolder(this);
            holder.image = ((ImageView) convertView.findViewById(R.id.image));
            holder.container = ((LinearLayout) convertView.findViewById(R.id.global_container));
            holder.title = ((TextView) convertView.findViewById(R.id.title));
            convertView.setTag(holder);
        } else {
            holder = (TinderViewHolder) convertView.getTag();
        }
		
		CardItem item = items.get(position % items.size());
		imageLoader.displayImage(item.getImage(), holder.image, displayOptions);
		
        holder.title.setText("马上参与");
        ((TextView) convertView.findViewById(R.id.description)).setText(item.getTitle());
        
        // A new listener bound to this item replaces the earlier one, so a recycled card opens the
        // link of the item it now shows.
        holder.title.setOnClickListener(new TinderJoinClickListener(this, item));
        
		return convertView;
	}

}
