/*
 * List adapter for TraeasureList entries whose name, id, logo and expiry sit in different fields
 * depending on ptype. Types 1 and 2 read the J fields (Jgid for the id), 3 and 4 the M fields (Gid
 * for the id), and 5 the V fields (VoucherId, Vurl). The four lookup methods share that same
 * switch. newView inflates the auction item layout and caches three child views in an
 * ItemViewHolder2 tag, which bindView reads back to set the logo, name and expiry text.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TraeasureAdapter extends BaseListAdapter<TraeasureList> {
   private Context context4;
   private LayoutInflater inflater;
   private ImageLoader imageLoader;
   /**
    * Built once when the adapter is created and reused for every row's image load.
    */
   DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

   public TraeasureAdapter(Context context) {
      super(context);
      this.context4 = context;
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = ImageLoader.getInstance();
   }

   @Override
   protected View newView(int position, ViewGroup parent) {
      ItemViewHolder2 holder = new ItemViewHolder2(this);
      View v = this.inflater.inflate(R.layout.item_auction_choice, parent, false);
      holder.image = (ImageView)v.findViewById(R.id.head_imageview);
      holder.title = (TextView)v.findViewById(R.id.syste_name_textview);
      holder.time = (TextView)v.findViewById(R.id.time_textview);
      v.setTag(holder);
      return v;
   }

   /**
    * Returns the empty string for any ptype outside 1 to 5, giving such a row an empty title;
    * ptype 4, for example, yields getMname().
    */
   public String getDisplayName(TraeasureList treasureList) {
      String goodsName = "";
      switch(treasureList.getPtype()) {
      case 1:
      case 2:
         goodsName = treasureList.getJname();
         break;
      case 3:
      case 4:
         goodsName = treasureList.getMname();
         break;
      case 5:
         goodsName = treasureList.getVname();
      }

      return goodsName;
   }

   @Override
   protected void bindView(int position, View view, ViewGroup parent) {
      ItemViewHolder2 holder = (ItemViewHolder2)view.getTag();
      TraeasureList treasureList = this.getItem(position);
      this.imageLoader.displayImage(this.getLogoUrl(treasureList), holder.image, this.displayOptions);
      holder.title.setText(this.getDisplayName(treasureList));
      // The expiry goes through CommonUtils.secondsToMillis before formatting. For a ptype outside
      // 1 to 5, getExpireTime gives 0, and that 0 is still formatted and shown.
      String time = "失效时间:" + DateFormatUtil.format(CommonUtils.secondsToMillis(this.getExpireTime(treasureList)));
      holder.time.setText(time);
   }

   /**
    * Returns 0 for any ptype outside 1 to 5; ptype 5, for example, yields getVoucherId().
    */
   public int getItemId2(TraeasureList treasureList) {
      int id = 0;
      switch(treasureList.getPtype()) {
      case 1:
      case 2:
         id = treasureList.getJgid();
         break;
      case 3:
      case 4:
         id = treasureList.getGid();
         break;
      case 5:
         id = treasureList.getVoucherId();
      }

      return id;
   }

   /**
    * Returns the empty string for any ptype outside 1 to 5, and that value still goes to
    * displayImage in bindView.
    */
   public String getLogoUrl(TraeasureList treasureList) {
      String logoUrl = "";
      switch(treasureList.getPtype()) {
      case 1:
      case 2:
         logoUrl = treasureList.getJlogo();
         break;
      case 3:
      case 4:
         logoUrl = treasureList.getMlogo();
         break;
      case 5:
         logoUrl = treasureList.getVurl();
      }

      return logoUrl;
   }

   /**
    * Returns 0L for any ptype outside 1 to 5; bindView treats the result as seconds.
    */
   public long getExpireTime(TraeasureList treasureList) {
      long expireTime = 0L;
      switch(treasureList.getPtype()) {
      case 1:
      case 2:
         expireTime = treasureList.getJexpireTime();
         break;
      case 3:
      case 4:
         expireTime = treasureList.getMexpireTime();
         break;
      case 5:
         expireTime = treasureList.getVexpireTime();
      }

      return expireTime;
   }
}
