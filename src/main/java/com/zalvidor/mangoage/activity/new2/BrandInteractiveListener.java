/*
 * Turns the server's brand-interactive reply into swipeable cards. On status 1 each entry becomes
 * a card item, the list is wrapped in an adapter and given to the parent screen's card container.
 * Statuses 10002 and 10003 clear data through the application's data manager and open a dialog,
 * and any other status shows the server message. It writes directly into the parent activity's
 * fields, so it must be built with the screen it updates.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.TinderCardAdapter;
import com.zalvidor.mangoage.bean.BrandInteractive;
import com.zalvidor.mangoage.bean.BrandInteractiveResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.tinder.CardItem;

import java.util.ArrayList;

class BrandInteractiveListener implements ResponseCallback {
	final BrandInteractiveActicity2 activity;

	BrandInteractiveListener(BrandInteractiveActicity2 parent) {
		activity = parent;
	}

	@Override
	public void onSuccess(String tag, Object response) {
		BrandInteractiveResponse response2 = (BrandInteractiveResponse) response;
		// Only status 1 builds cards; an empty add list still installs an adapter holding no
		// cards.
		if (response2.getStatus() == 1) {

			ArrayList<CardItem> cList = new ArrayList<CardItem>();
			for (int i=0;i< response2.getAddList().size();i++){
				// The activity's cardItem field is overwritten on each pass, so after the loop it
				// holds the last card, or keeps its earlier value when the list is empty.
				activity.cardItem = new CardItem(((BrandInteractive) response2.getAddList().get(i)).getTitle(), ((BrandInteractive) response2.getAddList().get(i)).getDescription(), ((BrandInteractive) response2.getAddList().get(i)).getImgUrl(),((BrandInteractive) response2.getAddList().get(i)).getTo_url());
				cList.add(activity.cardItem);
			}
			activity.cardAdapter= new TinderCardAdapter(activity, cList);
			activity.cardContainer.setAdapter(activity.cardAdapter);


			// Within a response, the loading view is hidden only on status 1.
			activity.hideLoadingView();
		} else if (response2.getStatus() == 10002) {
			// Both session-style statuses wipe data first and differ only in the dialog type
			// string passed to singleDialog.
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "single");
		} else if (response2.getStatus() == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "failure");
		} else {
			ToastUtils.showShortToast(activity, response2.getMessage());
		}
	}

	@Override
	public void onError(String tag, VolleyError error) {
		activity.hideLoadingView();
		ToastUtils.showToast(activity, R.string.neterror);
	}
}
