// Stand-in for the CalendarView library's day (com.haibin.calendarview.Calendar); the library is not
// served.
package com.haibin.calendarview;

/**
 * One calendar day: year, month (1..12), day of month and an optional scheme (mark) text.
 */
public class Calendar {

    public int year;
    public int month;
    public int day;
    public String scheme;
    /** Set by the calendar view when it builds its days. */
    public boolean currentMonth;
    public boolean currentDay;

    /** Sets the year. */
    public void setYear(int year) {
        this.year = year;
    }

    /** Sets the month, 1..12. */
    public void setMonth(int month) {
        this.month = month;
    }

    /** Sets the day of the month. */
    public void setDay(int day) {
        this.day = day;
    }

    /** Sets the scheme text. */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The year. */
    public int getYear() {
        return year;
    }

    /** The month, 1..12. */
    public int getMonth() {
        return month;
    }

    /** The day of the month. */
    public int getDay() {
        return day;
    }

    /** Whether this is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Whether this day belongs to the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * The key of a marked day: yyyyMMdd, e.g. 20240307.
     */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
