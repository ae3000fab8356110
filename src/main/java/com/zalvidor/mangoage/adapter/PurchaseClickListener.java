/*
 * Click handler that bindView creates for each row. It captures the entry and its position at bind
 * time, then passes them together with the clicked view to the adapter's listener.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.FreePurchase;

class PurchaseClickListener implements View.OnClickListener {
	   final FreePurchaseAdapter adapter;
	   final FreePurchase purchase;
	   final int position;
	   PurchaseClickListener(FreePurchaseAdapter adapter,FreePurchase purchase,int position){
		   this.adapter=adapter;
		   this.purchase=purchase;
		   this.position=position;
	   }
	@Override
	public void onClick(View view) {
		adapter.listener.onPurchaseAction(purchase, view, position);
		
	}
	

}
