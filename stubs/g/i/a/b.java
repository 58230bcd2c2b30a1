// Stand-in for the CalendarView library's day (com.haibin.calendarview.Calendar), under the short
// name its callers use; the library is not served.
package g.i.a;

/**
 * One calendar day: year, month (1..12), day of month and an optional scheme (mark) text.
 */
public class b {

    public int year;
    public int month;
    public int day;
    public String scheme;
    /** Set by the calendar view when it builds its days. */
    public boolean currentMonth;
    public boolean currentDay;

    /** Sets the year. */
    public void I(int year) {
        this.year = year;
    }

    /** Sets the month, 1..12. */
    public void A(int month) {
        this.month = month;
    }

    /** Sets the day of the month. */
    public void u(int day) {
        this.day = day;
    }

    /** Sets the scheme text. */
    public void B(String scheme) {
        this.scheme = scheme;
    }

    /** The year. */
    public int l() {
        return year;
    }

    /** The month, 1..12. */
    public int f() {
        return month;
    }

    /** The day of the month. */
    public int d() {
        return day;
    }

    /** Whether this is today. */
    public boolean o() {
        return currentDay;
    }

    /** Whether this day belongs to the month the calendar shows. */
    public boolean p() {
        return currentMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b)) {
            return false;
        }
        b other = (b) o;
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
