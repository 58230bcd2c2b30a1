package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.talriza.nol.ywo.R;

/**
 * Month grid cell that draws a ring or filled circle for the selected day, a filled circle for
 * days where isCurrentDay() holds, a dot for days with a scheme, and the day number.
 */
public class CustomMonthView extends MonthView {

    public Paint dotPaint = new Paint();
    public int dotRadius;
    public int dotMargin;
    public Paint strokePaint = new Paint();
    public Paint highlightPaint = new Paint();
    public int selectedRadius;
    /** The colour mOtherMonthTextPaint starts with, for the days of other months. */
    public int otherMonthColor = mOtherMonthTextPaint.getColor();

    public CustomMonthView(Context context) {
        super(context);

        mSchemeTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mOtherMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurDayTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mCurMonthTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        mSelectTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        highlightPaint.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);

        // Both sizes are fixed in the constructor, so they do not change with the density until
        // the view is created again.
        dotMargin = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);

        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setTextSize(14);

        // The ring is drawn for a selected day when isCurrentDay() is false. The stroke width is in
        // raw pixels, not dp.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onPreviewHook() {
        // The division happens before the doubling, so the remainder is dropped. For example,
        // min(mItemWidth, mItemHeight) = 100 gives 100 / 6 = 16, and 16 * 2 = 32.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
    }

    /**
     * 绘制下标，默认在块的底部
     * 要在这里设置圆点大小颜色
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (isSelected(calendar)) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.isCurrentDay() ? R.color.bg_FF435C : R.color.tv_60fff));
        } else {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.tv_60fff));
        }
        // The dot sits dotMargin * 5 above the bottom of the cell. With dotMargin = 8 px, that is
        // 40 px up from y + mItemHeight.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotMargin * 5, dotRadius, dotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        Log.i("CustomMonthView", "onDrawSelected: ");
        int cx = x+ mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // When isCurrentDay() holds, the selected day is a filled circle drawn with mSelectedPaint.
        // Otherwise it is a white ring of the same radius.
        if(calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint);
        } else {
            canvas.drawCircle(cx, cy, selectedRadius, strokePaint);
        }
        return false;
    }

    /**
     * 绘制日历文本
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // This fill is skipped for a selected day, so it does not cover the circle that
        // onDrawSelected() already drew.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, selectedRadius, highlightPaint);
        }
        //这里画下圆点
        if (hasScheme) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.isCurrentDay() ? R.color.bg_FF435C :
                    R.color.tv_60fff));
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotMargin * 5, dotRadius, dotPaint);
        }

        // These colours are set on shared paints. mOtherMonthTextPaint is the only one of them that
        // other months' days draw with, so it gets its own colour back for those days.
        if (calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mSchemeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            mOtherMonthTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        } else {
            mOtherMonthTextPaint.setColor(otherMonthColor);
        }

        // The order of the branches sets which paint wins: being selected beats having a scheme,
        // and isCurrentDay() beats isCurrentMonth().
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(),
                        R.color.bg_FF435C));
            } else {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(),
                        android.R.color.white));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay()
                    ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onLoopStart(int x, int y) {}

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
