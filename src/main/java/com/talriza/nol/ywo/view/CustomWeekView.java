package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.talriza.nol.ywo.R;

/**
 * A one-row week cell that draws the same way as CustomMonthView. Every y position is measured
 * from 0 within the row, because the methods receive no y origin.
 */
public class CustomWeekView extends WeekView {

    public Paint dotPaint = new Paint();
    public int dotRadius;
    public int dotMargin;
    public Paint strokePaint = new Paint();
    public Paint highlightPaint = new Paint();
    public int selectedRadius;
    /** The colour mOtherMonthTextPaint starts with, for the days of other months. */
    public int otherMonthColor = mOtherMonthTextPaint.getColor();

    public CustomWeekView(Context context) {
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

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onPreviewHook() {
        // The division happens before the doubling. For example, min(mItemWidth, mItemHeight) = 100
        // gives 32. The style of mSchemePaint is set to stroke here, after the super setup.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制标记的事物日期
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        if (isSelected(calendar)) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.isCurrentDay() ? R.color.bg_FF435C : R.color.tv_60fff));
        } else {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.tv_60fff));
        }
        // There is no y offset, so the dot is placed dotMargin * 5 above mItemHeight, the bottom of
        // the row.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotMargin * 5, dotRadius, dotPaint);
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The centre is halfway down the row height mItemHeight.
        int cy = mItemHeight / 2;

        if(calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint);
        } else {
            canvas.drawCircle(cx, cy, selectedRadius, strokePaint);
        }
        return false;
    }

    /**
     * 绘制文本
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
            boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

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
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotMargin * 5, this.dotRadius,
                    dotPaint);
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

        // Being selected beats having a scheme, and isCurrentDay() beats isCurrentMonth() when picking
        // the text paint.
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_FF435C));
            } else {
                mSelectTextPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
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

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 2 dp at density
        // 2.75 gives 5.5 + 0.5, which becomes 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
