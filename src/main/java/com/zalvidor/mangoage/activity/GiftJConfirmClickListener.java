/*
 * Acts as the confirm button of the gift details dialog: on tap it asks the activity to send the
 * "tag2" request, parsed as SameResponse.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;

class GiftJConfirmClickListener implements View.OnClickListener {
	final GiftJDialogCallback owner;
	
	GiftJConfirmClickListener(final GiftJDialogCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.activity.requestData("tag2", SameResponse.class);
	}
}
