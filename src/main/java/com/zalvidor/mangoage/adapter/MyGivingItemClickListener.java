/*
 * Click handler set on the image area of each MyGivingAdapter row; its onClick takes no action.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

class MyGivingItemClickListener implements View.OnClickListener {
   final MyGivingAdapter adapter;

   MyGivingItemClickListener(MyGivingAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View v) {
   }
}
