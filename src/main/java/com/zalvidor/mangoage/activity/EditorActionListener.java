/*
 * Any keyboard editor action in AuctionActivity submits the input and hides the soft keyboard.
 */
package com.zalvidor.mangoage.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalvidor.mangoage.util.CommonUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
    final AuctionActivity activity;

    EditorActionListener(AuctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.submitInput();
        CommonUtils.hideKeyboard(activity);
        // Returning true consumes the action for every actionId, so the IME's default handling
        // does not also run.
        return true;
    }
}
