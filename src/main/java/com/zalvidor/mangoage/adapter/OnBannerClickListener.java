/*
 * Receives banner page clicks with the clicked view and the page position.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

public interface OnBannerClickListener {
	
	void onPageClick(View view, int position);
	
}
