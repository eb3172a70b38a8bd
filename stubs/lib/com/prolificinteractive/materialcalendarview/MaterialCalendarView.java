/*
 * Plain stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (the pre-1.x
 * API that no package registry serves; the served 1.4.x has another API). A small working
 * replacement over android.widget.CalendarView: it shows a month, keeps the picked day between the
 * minimum and maximum dates, and reports each picked day to its OnDateChangedListener. Nothing is
 * selected until the user picks a day or setSelectedDate is called.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;

public class MaterialCalendarView extends FrameLayout {

    private final CalendarView calendarView;
    private CalendarDay selectedDate;
    private OnDateChangedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                setSelectedDate(new CalendarDay(year, month, dayOfMonth)));
    }

    /**
     * Shows the month of the given day without selecting it.
     */
    public void setCurrentDate(Calendar calendar) {
        calendarView.setDate(clamp(calendar.getTimeInMillis()), false, true);
    }

    public void setMinimumDate(Calendar calendar) {
        calendarView.setMinDate(calendar.getTimeInMillis());
        dropSelectionOutsideRange();
    }

    public void setMaximumDate(Calendar calendar) {
        calendarView.setMaxDate(calendar.getTimeInMillis());
        dropSelectionOutsideRange();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Null until a day has been picked.
     */
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /**
     * Selects the day and tells the listener. A day outside the minimum and maximum is ignored.
     */
    public void setSelectedDate(CalendarDay day) {
        long millis = day.getCalendar().getTimeInMillis();
        if (!inRange(millis)) {
            return;
        }
        selectedDate = day;
        calendarView.setDate(clamp(millis), false, true);
        if (listener != null) {
            listener.onDateChanged(this, day);
        }
    }

    private void dropSelectionOutsideRange() {
        if (selectedDate != null && !inRange(selectedDate.getCalendar().getTimeInMillis())) {
            selectedDate = null;
        }
    }

    /**
     * Days are compared by their start, so the minimum's own day counts as in range.
     */
    private boolean inRange(long dayStart) {
        return dayStart + 24L * 60 * 60 * 1000 > calendarView.getMinDate() && dayStart <= calendarView.getMaxDate();
    }

    private long clamp(long millis) {
        return Math.max(calendarView.getMinDate(), Math.min(calendarView.getMaxDate(), millis));
    }
}
