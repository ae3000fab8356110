/*
 * Click handler for a CustomDialog2 button that cancels the dialog and then closes the suggestion
 * activity.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.view.CustomDialog2;

class DialogCancelListener implements View.OnClickListener {
    final UserSuggestionActivity activity;
    final CustomDialog2 dialog;

    DialogCancelListener(UserSuggestionActivity activity, CustomDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before its owning activity is finished.
        dialog.cancel();
        activity.finish();
    }
}
