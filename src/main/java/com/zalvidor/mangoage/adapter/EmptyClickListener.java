/*
 * Click handler holding a TreasureAdapter whose onClick does nothing, so tapping its view has no
 * effect.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final TreasureAdapter adapter;

   EmptyClickListener(TreasureAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View v) {
   }
}
