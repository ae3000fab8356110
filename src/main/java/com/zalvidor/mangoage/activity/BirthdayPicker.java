package com.zalvidor.mangoage.activity;

import android.app.Activity;

import com.zalvidor.widget.birthday.BirthdayPopup;

/**
 * Popup date selector for UserInfoSetActivity. A selection closes the popup, stores and shows the
 * formatted date, then uploads the profile.
 */
class BirthdayPicker extends BirthdayPopup {
    final ShowBirthdayPickerListener listener;

    BirthdayPicker(ShowBirthdayPickerListener listener, Activity context, String serverDate) {
        super(context, serverDate);
        this.listener = listener;
    }

    @Override
    public String onDateSelected(String formatDate) {
        // Dismisses the instance that ShowBirthdayPickerListener stored on the activity, which is
        // this popup when it was opened through that listener.
        listener.activity.birthdayPicker.dismiss();
        listener.activity.birthday = formatDate;
        listener.activity.birthdayText.setText("" + listener.activity.birthday);
        listener.activity.uploadInfo();
        return null;
    }
}
