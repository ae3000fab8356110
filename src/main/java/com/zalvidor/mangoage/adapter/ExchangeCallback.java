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
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeCallback implements ResponseCallback {
    final ExchangeClickListener parent;

    ExchangeCallback(ExchangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tagId, VolleyError exception) {
        parent.owner.dialog.cancel();
        ToastUtils.showToast(parent.owner.context, R.string.neterror);
    }

    @Override
    public void onSuccess(String tagId, Object response) {
        // The cast holds because ExchangeClickListener asks ApiClient for GiveResponse.class.
        GiveResponse giveResponse = (GiveResponse) response;
        if (giveResponse.getStatus() == 1) {
            parent.owner.dialog.cancel();
            ShareParams mShareParams = new ShareParams();
            parent.owner.text = giveResponse.getGive().getCdkey();
            mShareParams.setTitle(giveResponse.getGive().getTitle());
            // The end time is multiplied by 1000 in long arithmetic, so 1500000000 becomes
            // 1500000000000, a value beyond int range.
            mShareParams.setEndTime(parent.item.getEndTime() * 1000L);
            mShareParams.setUrl(giveResponse.getGive().getLink());
            mShareParams.setText(giveResponse.getGive().getDescrip());
            mShareParams.setImageNetUrl(giveResponse.getGive().getImgUrl());
            // The cast requires context to be an Activity.
            parent.owner.shareHelper = new ShareLauncher((Activity) parent.owner.context);
            // The callback is set statically on ShareLauncher, so it replaces any callback set by
            // an earlier share. It is set before shareDonate starts.
            ShareLauncher.setCallback(new ExchangeShareListener(this));
            parent.owner.shareHelper.shareDonate(mShareParams, new ShareGoods(parent.item.getVname(), "", giveResponse.getGive().getCdkey(), parent.owner.getItemIdString(parent.item), parent.item.getPtype() + ""));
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
