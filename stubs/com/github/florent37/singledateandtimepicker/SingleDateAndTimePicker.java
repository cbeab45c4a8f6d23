// Stand-in for com.github.florent37:singledateandtimepicker, which is not served here: a row of
// wheels (day, month, year, hour, minute) that sets and reads one date, kept at or before the
// maximum date, and tells its listeners when the user turns a wheel.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A turned wheel rebuilds the date from all five wheels, capping the day at the month's length
 * (day 31 with February 2023 gives the 28th), then clamps it to maxDate and rewrites the wheels
 * before each listener gets the date and its medium-date, short-time text. setDefaultDate and
 * setMaxDate only redraw the wheels and notify no listener.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Date maxDate;
    private final NumberPicker day = wheel();
    private final NumberPicker month = wheel();
    private final NumberPicker year = wheel();
    private final NumberPicker hour = wheel();
    private final NumberPicker minute = wheel();

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        day.setMaxValue(31);
        day.setMinValue(1);
        month.setMaxValue(11);
        month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        hour.setMaxValue(23);
        minute.setMaxValue(59);
        minute.setFormatter(value -> String.format("%02d", value));
        for (NumberPicker picker : new NumberPicker[]{day, month, year, hour, minute}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelTurned());
        }
        showDate();
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDefaultDate(Date date) {
        calendar.setTime(date);
        showDate();
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        showDate();
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    private void onWheelTurned() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getValue());
        calendar.set(Calendar.MONTH, month.getValue());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        showDate();
        Date date = getDate();
        String displayed = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }

    /** Keeps the date at or before the maximum and puts it on the wheels. */
    private void showDate() {
        if (maxDate != null && calendar.getTime().after(maxDate)) {
            calendar.setTime(maxDate);
        }
        int maxYear = maxDate != null ? maxYear() : calendar.get(Calendar.YEAR) + 100;
        year.setMaxValue(maxYear);
        year.setMinValue(Math.min(1900, calendar.get(Calendar.YEAR)));
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH));
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    private int maxYear() {
        Calendar max = Calendar.getInstance();
        max.setTime(maxDate);
        return max.get(Calendar.YEAR);
    }
}
