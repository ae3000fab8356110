/*
 * Takes a date chosen in a DatePickerDialog and rejects it if it is later than the activity's
 * calendar time. Otherwise it writes the date as yyyy-MM-dd into the birthday field and the
 * activity's birthday value, then uploads the profile.
 */
package com.zalvidor.mangoage.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoSetActivity activity;

    BirthdayDateSetListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        try {
            // DatePicker months are zero-based, hence month + 1. Picking 1990, 0, 5 builds
            // "1990-1-5", which the "yyyy-M-d" pattern parses.
            Date parse = sdf.parse(year + "-" + (month + 1) + "-" + day);
            // A picked date after activity.calendar gets a toast and leaves the field unchanged.
            if (activity.calendar.getTimeInMillis() < parse.getTime()) {
                Toast.makeText(activity, "请设置正确年龄", Toast.LENGTH_LONG).show();
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                activity.birthdayText.setText(simpleDateFormat.format(UserInfoSetActivity.parseLooseDate(year + "-" + (month + 1) + "-" + day)));
                // birthday is read back from the field so it matches the displayed text exactly
                // before uploadInfo sends it.
                activity.birthday = activity.birthdayText.getText().toString().trim();
                activity.uploadInfo();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
