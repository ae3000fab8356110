/*
 * Callback that FreePurchaseAdapter's rows invoke when an open entry's button is clicked.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.FreePurchase;

public interface PurchaseActionListener {

	void onPurchaseAction(FreePurchase purchase, View view, int position);

}
