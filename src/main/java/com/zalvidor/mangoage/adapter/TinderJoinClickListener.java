/*
 * When a card's join button is clicked, passes the adapter's context, the card title, its link, a
 * WebStatus page constant and the code "370" to CommonUtils.openWebPage.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.view.tinder.CardItem;

class TinderJoinClickListener implements View.OnClickListener {
	final TinderCardAdapter adapter;
	final CardItem item;

	TinderJoinClickListener(TinderCardAdapter adapter, CardItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openWebPage(adapter.context, item.getTitle(), item.getLink(), WebStatus.PAGE_BRANDHUDON_CANYU_HTML, "370");
	}
}
