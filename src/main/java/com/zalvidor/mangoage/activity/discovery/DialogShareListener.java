/*
 * Handles a tap on the prize dialog's image by finishing the MoneyGetActivity and launching a
 * goods share built from the callback's title and the activity's prize.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class DialogShareListener implements View.OnClickListener {

	final DialogCallback parent;

	DialogShareListener(final DialogCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.finish();
		ShareLauncher shareLauncher = new ShareLauncher(parent.activity);
		// Price and type become text by string concatenation, and the id comes from getStatsId,
		// which picks a different tree field per prize type.
		ShareGoods shareGoods = new ShareGoods(parent.title, parent.activity.tree.getPrice() + "", "", parent.activity.getStatsId(), parent.activity.tree.getType() + "");
		shareLauncher.shareGoods(4, shareGoods);
	}
}
