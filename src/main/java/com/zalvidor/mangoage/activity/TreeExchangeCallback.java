/*
 * Handles the server reply to the tree exchange posted for sourceType "3". Status 1 finishes the
 * activity and launches or downloads the app named by treeItem under the "tree" tag. Statuses
 * 10002 and 10003 clear the stored data and show the "single" or "failure" dialog, and any other
 * status toasts the server's message.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class TreeExchangeCallback implements ResponseCallback {
    final ExchangeClickListener2 owner;

    TreeExchangeCallback(ExchangeClickListener2 owner) {
        this.owner = owner;
    }

    /**
     * Network errors are reported with a toast; as with other failed results, the dialog stays open.
     */
    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onError(String tag, VolleyError err) {
        // The activity is reached through ExchangeClickListener2, ExitDialogCallback and
        // ExitLinkClickListener, as in the other exchange callbacks.
        ToastUtils.showToast(this.owner.owner.owner.activity, R.string.neterror);
    }

    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onSuccess(String tag, Object response) {
        SameResponse sameResponse = (SameResponse) response;
        // Only a status of exactly 1 is success; a status of 0 ends in the final branch with
        // getMessage().
        if (sameResponse.getStatus() == 1) {
            this.owner.owner.owner.activity.finish();
            ToastUtils.showShortToast(this.owner.owner.owner.activity, "兑换成功");
            this.owner.owner.owner.activity.finish();
            // launchOrDownload gets treeItem's package name, the activity as context, and the
            // literal "tree".
            this.owner.owner.owner.activity.launchOrDownload(this.owner.owner.owner.activity.treeItem.getJapp_appkname(), this.owner.owner.owner.activity, "tree");
        } else if (sameResponse.getStatus() == 10002) {
            // The stored data is cleared before singleDialog shows, for both 10002 and 10003.
            MangoApplication.getInstance().getDataManager().clearAll();
            this.owner.owner.owner.activity.singleDialog(this.owner.owner.owner.activity, "single");
        } else if (sameResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            this.owner.owner.owner.activity.singleDialog(this.owner.owner.owner.activity, "failure");
        } else {
            ToastUtils.showShortToast(this.owner.owner.owner.activity, sameResponse.getMessage());
        }
    }
}
