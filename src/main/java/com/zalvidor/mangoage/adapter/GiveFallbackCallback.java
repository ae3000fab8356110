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

class GiveFallbackCallback implements ResponseCallback {
    final GiveFallbackClickListener parent;

    GiveFallbackCallback(GiveFallbackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tagId, VolleyError exception) {
        parent.owner.dialog.cancel();
        ToastUtils.showToast(parent.owner.context, R.string.neterror);
    }

    @Override
    public void onSuccess(String tagId, Object response) {
        // Logs the tag and raw response through Logger.error before casting.
        Logger.error("=====3or4", "tagId = " + tagId + "0 = " + response);
        // The cast holds because GiveFallbackClickListener requests GiveResponse.class.
        GiveResponse giveResponse = (GiveResponse) response;
        if (giveResponse.getStatus() == 1) {
            parent.owner.dialog.cancel();
            ShareParams mShareParams = new ShareParams();
            parent.owner.text = giveResponse.getGive().getCdkey();
            mShareParams.setTitle(giveResponse.getGive().getTitle());
            // The 1000L factor forces long arithmetic, so 1500000000 becomes 1500000000000 instead
            // of overflowing int.
            mShareParams.setEndTime(parent.item.getEndTime() * 1000L);
            mShareParams.setUrl(giveResponse.getGive().getLink());
            mShareParams.setText(giveResponse.getGive().getDescrip());
            mShareParams.setImageNetUrl(giveResponse.getGive().getImgUrl());
            // Requires context to be an Activity, or the cast throws.
            parent.owner.shareHelper = new ShareLauncher((Activity) parent.owner.context);
            // The share callback is static on ShareLauncher, so this replaces any earlier one. It
            // is installed before shareDonate.
            ShareLauncher.setCallback(new GiveFallbackShareListener(this));
            // The merchant name and current price go into ShareGoods along with the cdkey, the
            // owner's id string for the item and its ptype.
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
