/*
 * Builds a PopupWindow whose content is a button row above three NumberPicker wheels for year,
 * month and day, started on a date parsed from a string. The constructor parses the date, clamps
 * each wheel to its range and sizes the day wheel with daysInMonth. One BirthdayDateChangeListener
 * on the year and month wheels calls updateDays, so the day range follows the chosen month.
 * BirthdayButtonListener routes "确定" to onDateSelected with getFormatDate's text and "取消" to
 * dismiss, and subclasses supply onDateSelected.
 */
package com.zalvidor.widget.birthday;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;

/**
 * Pop-up date picker for a birthday: year, month and day wheels, starting on the given date
 * ("yyyy-MM-dd" or "yyyy/MM/dd"; otherwise 1990-01-01). "确定" hands the chosen date to
 * onDateSelected as "yyyy-MM-dd"; "取消" closes the pop-up.
 */
public abstract class BirthdayPopup extends PopupWindow {

    /**
     * Lowest year on the year wheel, and the lowest year parseDate accepts.
     */
    private static final int MIN_YEAR = 1900;

    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;

    public BirthdayPopup(Activity context, String serverDate) {
        super(context);
        int[] date = parseDate(serverDate);
        // The wheel ends at the current year unless the parsed year is later, so a later stored
        // date stays selectable: parsing 2030 in 2025 gives a wheel up to 2030.
        int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), date[0]);

        yearPicker = createPicker(context, MIN_YEAR, maxYear, Math.max(MIN_YEAR, date[0]));
        monthPicker = createPicker(context, 1, 12, date[1]);
        // The day wheel is first sized to the month already on the wheels, and only then given the
        // parsed day, cut to that size: "2001-02-30" passes parseDate, but February 2001 has 28
        // days, so the wheel shows 28.
        dayPicker = createPicker(context, 1, daysInMonth(yearPicker.getValue(), monthPicker.getValue()), 1);
        dayPicker.setValue(Math.min(date[2], dayPicker.getMaxValue()));
        BirthdayDateChangeListener dateChangeListener = new BirthdayDateChangeListener(this);
        // Only year and month change the month length; turning the day wheel needs no new bounds.
        yearPicker.setOnValueChangedListener(dateChangeListener);
        monthPicker.setOnValueChangedListener(dateChangeListener);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new BirthdayButtonListener(this, false));
        Button confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new BirthdayButtonListener(this, true));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 8 dp converted to pixels for this display, used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        // Added first, so the buttons sit above the wheels.
        root.addView(buttons);
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touches and a background drawable set, a tap outside the window
        // closes the pop-up.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Called with the chosen date as "yyyy-MM-dd" when "确定" is tapped.
     */
    public abstract String onDateSelected(String formatDate);

    /**
     * The chosen date, e.g. "1990-05-03".
     */
    public String getFormatDate() {
        // Zero-padded, so year 1990, month 5 and day 3 give "1990-05-03".
        return String.format("%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * Keeps the day wheel within the chosen month, e.g. at most 29 for February 2000.
     */
    final void updateDays() {
        // The day is lowered before the range shrinks, and it is kept when the range grows. From
        // January 31 to February 2001: max 28, so the day becomes 28. From February to March: max
        // 31, and the day stays.
        int max = daysInMonth(yearPicker.getValue(), monthPicker.getValue());
        if (dayPicker.getValue() > max) {
            dayPicker.setValue(max);
        }
        dayPicker.setMaxValue(max);
    }

    /**
     * The start value is clamped into the range, so a value of 0 for 1..12 becomes 1. Blocking
     * descendant focus keeps the wheel's inner text field from taking focus.
     */
    private static NumberPicker createPicker(Activity context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * clear() drops the current time fields so that only year, month and day 1 are set. Calendar
     * months start at 0, hence month - 1. February 2000 gives 29 and February 2001 gives 28.
     */
    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Year, month (1-12) and day of "yyyy-MM-dd" or "yyyy/MM/dd"; 1990-01-01 when empty or not a
     * date.
     */
    private static int[] parseDate(String date) {
        int[] result = {1990, 1, 1};
        if (date == null) {
            return result;
        }
        // Splits on '-', '/' or a space and ignores any parts after the third: "1990-05-03 10:00"
        // still yields 1990, 5 and 3.
        String[] parts = date.trim().split("[-/ ]");
        if (parts.length < 3) {
            return result;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            // The three values are taken together or not at all. The day is only checked against
            // 31, and the constructor fits it to the month, so "1850-05-03" or "1990-13-01" keeps
            // 1990-01-01.
            if (year >= MIN_YEAR && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                result[0] = year;
                result[1] = month;
                result[2] = day;
            }
        } catch (NumberFormatException e) {
            // not a date: keep the default
        }
        return result;
    }
}
