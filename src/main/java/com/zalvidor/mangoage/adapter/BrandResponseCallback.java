package com.zalvidor.mangoage.adapter;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.discovery.BrandGoodsActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class BrandResponseCallback implements ResponseCallback {

    final BrandRequestClickListener parent;

    BrandResponseCallback(BrandRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tagId, VolleyError exception) {
        // A network failure shows the neterror string and closes exchangeDialog.
        ToastUtils.showToast(parent.owner.context, R.string.neterror);
        parent.owner.exchangeDialog.dismiss();
    }

    @Override
    public void onSuccess(String tagId, Object response) {
        // The cast holds because BrandRequestClickListener asks ApiClient for SameResponse.class
        // as the reply type.
        SameResponse sameResponse = (SameResponse) response;
        if (sameResponse.getStatus() == 1) {
            parent.owner.exchangeDialog.dismiss();
            Intent intent = new Intent(parent.owner.context, BrandGoodsActivity.class);
            intent.putExtra("adid", parent.item.getVadid());
            intent.putExtra("pageId", "430");
            // When the item has no valid vbname, a fixed label is put instead, so the "vbname"
            // extra is always present.
            if (CommonUtils.isValidText(parent.item.getVbname())) {
                intent.putExtra("vbname", parent.item.getVbname());
            } else {
                intent.putExtra("vbname", "优惠券");
            }
            intent.putExtra("tag", 1);
            intent.putExtra("from", "v");
            parent.owner.context.startActivity(intent);
        } else if (sameResponse.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.owner.showErrorDialog(parent.owner.context, "single");
        } else if (sameResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.owner.showErrorDialog(parent.owner.context, "failure");
        } else {
            ToastUtils.showShortToast(parent.owner.context, sameResponse.getMessage());
            parent.owner.exchangeDialog.dismiss();
        }
    }
}
