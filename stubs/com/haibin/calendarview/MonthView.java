// Stand-in for the CalendarView library's month grid (com.haibin.calendarview.MonthView), not
// served. The short hook names are the ones its subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import g.i.a.b;

/**
 * The month grid: six rows of seven days. Subclasses draw the cells through the hooks.
 */
public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Called before each draw, once the sizes are known. */
    public void o() {
    }

    /** Called at the start of each cell. */
    public void n(int x, int y) {
    }

    /** Draws the mark of a marked day. */
    public void s(Canvas canvas, b calendar, int x, int y) {
        canvas.drawCircle(x + q / 2f, y + p * 5 / 6f, p / 24f, j);
    }

    /** Draws the selected day; returns whether its mark is drawn too. */
    public boolean t(Canvas canvas, b calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(q, p) / 3f, h);
        return true;
    }

    /** Draws the day number. */
    public void u(Canvas canvas, b calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? k : calendar.o() ? l : hasScheme ? j : calendar.p() ? b : c;
        canvas.drawText(String.valueOf(calendar.d()), x + q / 2f, y + r, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureText();
        o();
        for (int index = 0; index < days.size(); index++) {
            b day = days.get(index);
            int x = index % 7 * q;
            int y = index / 7 * p;
            n(x, y);
            boolean hasScheme = hasScheme(day);
            boolean selected = e(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = t(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                s(canvas, day, x, y);
            }
            u(canvas, day, x, y, hasScheme, selected);
        }
    }
}
