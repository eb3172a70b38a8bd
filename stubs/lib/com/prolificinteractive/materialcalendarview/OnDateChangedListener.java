/*
 * Plain stand-in for com.prolificinteractive.materialcalendarview.OnDateChangedListener
 * (MaterialCalendarView, the pre-1.x API that no package registry serves).
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateChangedListener {
    void onDateChanged(MaterialCalendarView widget, CalendarDay date);
}
