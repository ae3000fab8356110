/*
 * List adapter that shows MyGivingList entries using the treasure item layout. newView inflates a
 * row and caches its child views in a MyGivingViewHolder set as the view's tag. bindView reads
 * that holder back for each position and fills in the entry's logo, name and formatted update
 * time. It also applies fixed "use" and "give" button labels and a fixed gift image.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.MyGivingList;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGivingAdapter extends BaseListAdapter<MyGivingList> {
   /**
    * Shared ImageLoader instance that loads each entry's logo URL into the portrait view.
    */
   protected ImageLoader imageLoader = ImageLoader.getInstance();
   private Context context5;
   /**
    * Built once in the constructor and reused for every row's image load.
    */
   DisplayImageOptions displayOptions;

   public MyGivingAdapter(Context context) {
      super(context);
      this.context5 = context;
      this.displayOptions = ImageOptions.createDisplayOptions();
   }

   @Override
   protected View newView(int position, ViewGroup parent) {
      new MyGivingViewHolder();
      View v = LayoutInflater.from(this.context5).inflate(R.layout.activity_traeasure_item, parent, false);
      MyGivingViewHolder h = new MyGivingViewHolder();
      h.portrait = (ImageView)v.findViewById(R.id.personal_iv_portrait);
      h.image = (ImageView)v.findViewById(R.id.traeasure_item_image);
      h.nameText = (TextView)v.findViewById(R.id.traeasure_item_name);
      h.timeText = (TextView)v.findViewById(R.id.traeasure_item_time);
      h.scripText = (TextView)v.findViewById(R.id.traeasure_item_scrip);
      h.button2 = (Button)v.findViewById(R.id.traeasure_item_button_2);
      h.button1 = (Button)v.findViewById(R.id.traeasure_item_button_1);
      h.button3 = (Button)v.findViewById(R.id.traeasure_item_button_3);
      h.button4 = (Button)v.findViewById(R.id.traeasure_item_button_4);
      h.givingLayout = (RelativeLayout)v.findViewById(R.id.button_rl_giving);
      h.unusedLayout = (RelativeLayout)v.findViewById(R.id.button_rl_unused);
      h.imageLayout = (RelativeLayout)v.findViewById(R.id.traeasure_item_image_rl);
      // bindView casts getTag back to MyGivingViewHolder, so every row view must be created here.
      v.setTag(h);
      return v;
   }

   @Override
   protected void bindView(int position, View view, ViewGroup parent) {
      MyGivingViewHolder h = (MyGivingViewHolder)view.getTag();
      MyGivingList item2 = this.getItem(position);
      h.button1.setText("使用");
      h.button2.setText("赠送");
      h.image.setImageResource(R.drawable.mango3_part28_gift_2);
      this.imageLoader.displayImage(item2.getLogo(), h.portrait, this.displayOptions);
      h.nameText.setText(item2.getName());
      // The update time is scaled by 1000 before formatting, so 1,500 becomes 1,500,000. The 1000L
      // literal keeps the product in long arithmetic.
      h.timeText.setText("领取时间:" + CommonUtils.formatTime(item2.getUpdateTime() * 1000L));
      // A new listener is attached on each bind, replacing the one from the view's previous
      // position.
      h.imageLayout.setOnClickListener(new MyGivingItemClickListener(this));
   }
}
