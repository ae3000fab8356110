/*
 * Checks the phone number entered on OutTicketActivity. Only when it has exactly 11 characters
 * does it show a dialog warning that the user is about to leave the app; ExitDialogCallback
 * supplies that dialog's actions.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;

class ExitLinkClickListener implements View.OnClickListener {
    final OutTicketActivity activity;

    ExitLinkClickListener(OutTicketActivity activity) {
        this.activity = activity;
    }

    private void showExitConfirm() {
        new DialogFactory().showLoginWeixinDialog(this.activity, "外部链接", "您即将跳出芒果扫货APP\n     请确认是否退出", "返回", "确认", new ExitDialogCallback(this));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Empty input is tested first, so an empty field reports its own message instead of the
        // 11-digit rule.
        if (this.activity.phoneInput.length() == 0) {
            ToastUtils.showShortToast(this.activity, "手机号不能为空");
        } else if (this.activity.phoneInput.length() != 11) {
            ToastUtils.showShortToast(this.activity, "手机号长度为11位");
        } else {
            showExitConfirm();
        }
    }
}
