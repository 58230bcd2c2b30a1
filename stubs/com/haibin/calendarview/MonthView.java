// Stand-in for the CalendarView library's month grid (com.haibin.calendarview.MonthView), not
// served. The short hook names are the ones its subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The month grid: six rows of seven days. Subclasses draw the cells through the hooks.
 */
public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Called before each draw, once the sizes are known. */
    public void onPreviewHook() {
    }

    /** Called at the start of each cell. */
    public void onLoopStart(int x, int y) {
    }

    /** Draws the mark of a marked day. */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 5 / 6f, mItemHeight / 24f,
                mSchemeTextPaint);
    }

    /** Draws the selected day; returns whether its mark is drawn too. */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f,
                mSchemePaint);
        return true;
    }

    /** Draws the day number. */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : hasScheme ? mSchemeTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f,
                y + mTextBaseLine, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureText();
        onPreviewHook();
        for (int index = 0; index < days.size(); index++) {
            Calendar day = days.get(index);
            int x = index % 7 * mItemWidth;
            int y = index / 7 * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = hasScheme(day);
            boolean selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}
