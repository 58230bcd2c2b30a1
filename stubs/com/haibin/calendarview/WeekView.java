// Stand-in for the CalendarView library's week row (com.haibin.calendarview.WeekView), not
// served. The short hook names are the ones its subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One row: the week of the selected day, shown when the calendar is collapsed.
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Called before each draw, once the sizes are known. */
    public void onPreviewHook() {
    }

    /** Draws the mark of a marked day. */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 5 / 6f, mItemHeight / 24f,
                mSchemeTextPaint);
    }

    /** Draws the selected day; returns whether its mark is drawn too. */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f,
                mSchemePaint);
        return true;
    }

    /** Draws the day number. */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
            boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : hasScheme ? mSchemeTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f,
                mTextBaseLine, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureText();
        onPreviewHook();
        for (int index = 0; index < days.size(); index++) {
            Calendar day = days.get(index);
            int x = index * mItemWidth;
            boolean hasScheme = hasScheme(day);
            boolean selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }
}
