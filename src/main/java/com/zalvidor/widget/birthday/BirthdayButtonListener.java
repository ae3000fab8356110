package com.zalvidor.widget.birthday;

import android.view.View;

/**
 * "确定" hands BirthdayPopup's chosen date to onDateSelected; "取消" closes the pop-up.
 */
class BirthdayButtonListener implements View.OnClickListener {
    final BirthdayPopup popup;
    final boolean confirm;

    BirthdayButtonListener(BirthdayPopup popup, boolean confirm) {
        this.popup = popup;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        if (confirm) {
            popup.onDateSelected(popup.getFormatDate());
        } else {
            popup.dismiss();
        }
    }
}
