package com.zalvidor.widget.birthday;

import android.widget.NumberPicker;

/**
 * A new year or month in BirthdayPopup limits the day wheel to that month's days.
 */
class BirthdayDateChangeListener implements NumberPicker.OnValueChangeListener {
    final BirthdayPopup popup;

    BirthdayDateChangeListener(BirthdayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        popup.updateDays();
    }
}
