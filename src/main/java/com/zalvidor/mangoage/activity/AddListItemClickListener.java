/*
 * Handles a tap on an address row. It copies that entry's contact details and the launching
 * intent's extras into UserSession and marks the row's icon. Half a second later it closes the
 * screen through AddListFinishRunnable.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.AddList;
import com.zalvidor.mangoage.bean.AddListResponse;
import com.zalvidor.mangoage.util.UserSession;

class AddListItemClickListener implements AdapterView.OnItemClickListener {
	final AddListActivity activity;
	private AddList selectedItem;
	final AddListResponse response;
	
	AddListItemClickListener(final AddListActivity activity, final AddListResponse response){
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into the response list, so the adapter rows must
		// match that list in order.
		selectedItem = (AddList) response.getAddList().get(position);
		UserSession.setAddConsignee(selectedItem.getTrue_name());
		// Area text and street address are joined with no separator, so "AreaX" and "Road 5" give
		// "AreaXRoad 5".
		UserSession.setAddress(selectedItem.getArea_info() + selectedItem.getAddress());
		UserSession.setPhone(selectedItem.getMob_phone());
		UserSession.setMangoFan(activity.getIntent().getStringExtra("mangofan"));
		UserSession.setGift(activity.getIntent().getStringExtra("gift"));
		
		ImageView icon = (ImageView) view.findViewById(R.id.addlist_icon);
		icon.setImageResource(R.drawable.part1_add_icon);
		// The 500 ms delay leaves the changed icon visible before the activity finishes.
		activity.handler.postDelayed(new AddListFinishRunnable(this), 500);
	}
}
