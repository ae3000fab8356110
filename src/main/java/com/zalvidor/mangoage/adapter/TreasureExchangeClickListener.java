/*
 * Click handler for a prize row's exchange button. Depending on the adapter's payConfig, it either
 * opens the add-auction screen with the prize's name, logo, tpuid, ptype and numeric id, or shows
 * a toast.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

	class TreasureExchangeClickListener implements View.OnClickListener {
		 final TreasureAdapter adapter;
		 final TraeasureList item;
		TreasureExchangeClickListener(TreasureAdapter adapter,TraeasureList item){
			this.adapter=adapter;
			this.item=item;
		}
		@Override
		public void onClick(View v) {
			// "1" and any value other than "0" take the same path. payConfig must be non-null,
			// since equals is called on it. The id is parsed with Integer.parseInt, so a ptype
			// outside 1 to 7 yields an empty string and a NumberFormatException.
			if (adapter.payConfig.equals("1")) {
				CommonUtils.startAddAuctionActivity(adapter.context,adapter.getItemName(item),
						adapter.getItemLogoUrl(item), item.getTpuid(),
						item.getPtype(), Integer.parseInt(adapter.getItemIdString(item)),
						"action_from_auctionchoice",
						"430");
			} else if (adapter.payConfig.equals("0")) {
				ToastUtils.showShortToast(adapter.context, "敬请期待！");
			} else {

				CommonUtils.startAddAuctionActivity(adapter.context, adapter.getItemName(item),
						adapter.getItemLogoUrl(item), item.getTpuid(),
						item.getPtype(), Integer.parseInt(adapter.getItemIdString(item)),
						"action_from_auctionchoice",
						"430");
			}
		}
	}
