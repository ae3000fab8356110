/*
 * Opens a fresh BirthdayPicker on each tap, seeded with the current birthday string. It keeps the
 * picker in activity.birthdayPicker so the picker can dismiss itself after a selection.
 */
package com.zalvidor.mangoage.activity;

import android.view.Gravity;
import android.view.View;

import com.zalvidor.mangoage.R;

class ShowBirthdayPickerListener implements View.OnClickListener {
    final UserInfoSetActivity activity;

    ShowBirthdayPickerListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.birthdayPicker = new BirthdayPicker(this, activity, activity.birthday);
        // Anchored to the root view and shown along the bottom edge of the window.
        activity.birthdayPicker.showAtLocation((View) activity.findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
    }
}
