// Stand-in for the CalendarView library's week row (com.haibin.calendarview.WeekView), not
// served. The short hook names are the ones its subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import g.i.a.b;

/**
 * One row: the week of the selected day, shown when the calendar is collapsed.
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Called before each draw, once the sizes are known. */
    public void n() {
    }

    /** Draws the mark of a marked day. */
    public void s(Canvas canvas, b calendar, int x) {
        canvas.drawCircle(x + q / 2f, p * 5 / 6f, p / 24f, j);
    }

    /** Draws the selected day; returns whether its mark is drawn too. */
    public boolean t(Canvas canvas, b calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2f, p / 2f, Math.min(q, p) / 3f, h);
        return true;
    }

    /** Draws the day number. */
    public void u(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? k : calendar.o() ? l : hasScheme ? j : calendar.p() ? b : c;
        canvas.drawText(String.valueOf(calendar.d()), x + q / 2f, r, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureText();
        n();
        for (int index = 0; index < days.size(); index++) {
            b day = days.get(index);
            int x = index * q;
            boolean hasScheme = hasScheme(day);
            boolean selected = e(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = t(canvas, day, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                s(canvas, day, x);
            }
            u(canvas, day, x, hasScheme, selected);
        }
    }
}
