// Stand-in for the CalendarView library (com.haibin.calendarview.CalendarView), which Maven
// Central does not serve.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a weekday header over the month grid, or over the selected day's week when
 * collapsed (see CalendarLayout). Weeks start on Sunday. The grid classes come from the layout's
 * month_view and week_view attributes. A tap selects a day, a sideways swipe on the month changes
 * the month, and a downward swipe on the week row expands it again.
 */
public class CalendarView extends FrameLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Day selection listener. */
    public interface OnCalendarSelectListener {
        /** A day was selected, by a tap (isClick) or by the calendar itself. */
        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** A day out of range was selected; never called here. */
        void onCalendarOutOfRange(Calendar calendar);
    }

    /** Today. */
    public int curYear;
    public int curMonth;
    public int curDay;
    /** The shown month (1..12) and the selected day. */
    public int year;
    public int month;
    public Calendar selected;
    /** Marked days by their key (Calendar.toString()). */
    public Map<String, Calendar> schemes = new HashMap<>();
    public MonthView monthView;
    public WeekView weekView;
    public int weekBarHeight;
    public Paint weekBarPaint;
    public OnMonthChangeListener monthChangeListener;
    public OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);

        String monthClass = MonthView.class.getName();
        String weekClass = WeekView.class.getName();
        for (int index = 0; attrs != null && index < attrs.getAttributeCount(); index++) {
            if ("month_view".equals(attrs.getAttributeName(index))) {
                monthClass = attrs.getAttributeValue(index);
            } else if ("week_view".equals(attrs.getAttributeName(index))) {
                weekClass = attrs.getAttributeValue(index);
            }
        }
        monthView = (MonthView) newView(monthClass);
        weekView = (WeekView) newView(weekClass);
        monthView.owner = this;
        weekView.owner = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);

        weekBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        weekBarPaint = BaseView.newPaint(0x99FFFFFF, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        setPadding(0, weekBarHeight, 0, 0);
        setWillNotDraw(false);

        // No listener is set yet, so this selects today without reporting it.
        select(newDay(curYear, curMonth, curDay), false);
    }

    View newView(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /**
     * The selected day.
     */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Marks the days of the map (keyed by Calendar.toString()).
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Goes back to today's month and selects today.
     */
    public void scrollToCurrent() {
        select(newDay(curYear, curMonth, curDay), false);
    }

    /**
     * Clears all marks.
     */
    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    /**
     * Removes the mark of one day.
     */
    public void removeSchemeDate(Calendar day) {
        schemes.remove(day.toString());
        refresh();
    }

    /**
     * Selects a day, first switching to its month if another one is shown, and reports both.
     */
    void select(Calendar day, boolean isClick) {
        if (day.getYear() != year || day.getMonth() != month) {
            year = day.getYear();
            month = day.getMonth();
            monthView.days = newDays(weekStart(year, month, 1), 42);
            monthView.requestLayout();
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(year, month);
            }
        }
        selected = monthView.days.get(monthView.days.indexOf(day));
        weekView.days = newDays(weekStart(selected.getYear(), selected.getMonth(), selected.getDay()), 7);
        weekView.requestLayout();
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    /**
     * Shows the next (delta 1) or previous (-1) month and selects today there, or else its 1st.
     */
    void changeMonth(int delta) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1 + delta, 1);
        int newYear = first.get(java.util.Calendar.YEAR);
        int newMonth = first.get(java.util.Calendar.MONTH) + 1;
        boolean todayThere = newYear == curYear && newMonth == curMonth;
        select(newDay(newYear, newMonth, todayThere ? curDay : 1), false);
    }

    void onSwipe(float dx, float dy) {
        boolean weekMode = weekView.getVisibility() == VISIBLE;
        if (Math.abs(dx) > Math.abs(dy)) {
            if (!weekMode) {
                // The new month appears at once, while the library slides months across with a
                // paging animation.
                changeMonth(dx < 0 ? 1 : -1);
            }
        } else if (dy > 0 && weekMode) {
            setWeekMode(false);
        }
    }

    /**
     * Shows the selected day's week (true) or the month (false).
     */
    void setWeekMode(boolean week) {
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
    }

    /**
     * The Sunday that starts the week of the given day.
     */
    static java.util.Calendar weekStart(int y, int m, int d) {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.clear();
        start.set(y, m - 1, d);
        start.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
        return start;
    }

    List<Calendar> newDays(java.util.Calendar start, int count) {
        List<Calendar> days = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            days.add(newDay(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1,
                    start.get(java.util.Calendar.DAY_OF_MONTH)));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    Calendar newDay(int y, int m, int d) {
        Calendar day = new Calendar();
        day.setYear(y);
        day.setMonth(m);
        day.setDay(d);
        day.currentMonth = y == year && m == month;
        day.currentDay = y == curYear && m == curMonth && d == curDay;
        return day;
    }

    void refresh() {
        monthView.invalidate();
        weekView.invalidate();
    }

    /**
     * Draws the weekday header above the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics metrics = weekBarPaint.getFontMetrics();
        float baseline = weekBarHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int index = 0; index < 7; index++) {
            canvas.drawText(names[java.util.Calendar.SUNDAY + index], cellWidth * index + cellWidth / 2, baseline,
                    weekBarPaint);
        }
    }
}
