/*
 * Shares the shown prize as goods, naming it with the first usable name among gname, jname and
 * vname, in that order.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class ShareGoodsListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	ShareGoodsListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareLauncher shareLauncher = new ShareLauncher(activity);
		String name = "";
		// A name counts only if it is non-null, not empty and not the text "null". For example,
		// gname "null" and jname "Tea" give "Tea". If none qualifies, the share goes out with an
		// empty name.
		if (activity.tree.getGname() != null && !"".equals(activity.tree.getGname()) && !"null".equals(activity.tree.getGname())) {
			name = activity.tree.getGname();
		} else if (activity.tree.getJname() != null && !"".equals(activity.tree.getJname()) && !"null".equals(activity.tree.getJname())) {
			name = activity.tree.getJname();
		} else if (activity.tree.getVname() != null && !"".equals(activity.tree.getVname()) && !"null".equals(activity.tree.getVname())) {
			name = activity.tree.getVname();
		}
		// The second and third fields are left empty here; DialogShareListener passes the price as
		// the second. Id and type come from the activity.
		ShareGoods shareGoods = new ShareGoods(name, "", "", activity.getStatsId(), activity.tree.getType() + "");
		shareLauncher.shareGoods(4, shareGoods);
	}
}
