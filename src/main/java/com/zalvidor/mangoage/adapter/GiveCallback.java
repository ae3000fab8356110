package com.zalvidor.mangoage.adapter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

class GiveCallback implements ResponseCallback {
    final GiveClickListener parent;

    GiveCallback(GiveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tagId, VolleyError exception) {
        parent.owner.dialog.cancel();
        ToastUtils.showToast(parent.owner.context, R.string.neterror);
    }

    @Override
    public void onSuccess(String tagId, Object response) {
        // The tag and raw response are logged through Logger.error before the cast.
        Logger.error("=====3or4", "tagId = " + tagId + "0 = " + response);
        // The cast holds because GiveClickListener asks for GiveResponse.class.
        GiveResponse giveResponse = (GiveResponse) response;
        if (giveResponse.getStatus() == 1) {
            parent.owner.dialog.cancel();
            ShareParams mShareParams = new ShareParams();
            parent.owner.text = giveResponse.getGive().getCdkey();
            mShareParams.setTitle(giveResponse.getGive().getTitle());
            // The end time is scaled by 1000 in long arithmetic; for example, 1500000000 gives
            // 1500000000000, which is outside int range.
            mShareParams.setEndTime(parent.item.getEndTime() * 1000L);
            mShareParams.setUrl(giveResponse.getGive().getLink());
            mShareParams.setText(giveResponse.getGive().getDescrip());
            mShareParams.setImageNetUrl(giveResponse.getGive().getImgUrl());
            // context must be an Activity here, or the cast throws ClassCastException.
            parent.owner.shareHelper = new ShareLauncher((Activity) parent.owner.context);
            // This static setter replaces any callback left by an earlier share, so it runs before
            // shareDonate.
            ShareLauncher.setCallback(new GiveShareListener(this));
            // ShareGoods here carries the merchant name and current price, where the voucher
            // callbacks pass vname and an empty price.
            parent.owner.shareHelper.shareDonate(mShareParams, new ShareGoods(parent.item.getMname(), parent.item.getMcurrentPrice() + "", giveResponse.getGive().getCdkey(), parent.owner.getItemIdString(parent.item), parent.item.getPtype() + ""));
        } else if (giveResponse.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.owner.showErrorDialog(parent.owner.context, "single");
        } else if (giveResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.owner.showErrorDialog(parent.owner.context, "failure");
        } else {
            parent.owner.dialog.cancel();
            ToastUtils.showShortToast(parent.owner.context, giveResponse.getMessage());
        }
    }
}
