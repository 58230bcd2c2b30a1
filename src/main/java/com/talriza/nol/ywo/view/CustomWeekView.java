package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.haibin.calendarview.WeekView;
import com.talriza.nol.ywo.R;

import g.i.a.b;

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
    /** The colour c starts with, for the days of other months. */
    public int otherMonthColor = c.getColor();

    public CustomWeekView(Context context) {
        super(context);

        j.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        c.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        b.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        l.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        b.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
        k.setTypeface(ResourcesCompat.getFont(context, R.font.bebas));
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
    public void n() {
        // The division happens before the doubling. For example, min(q, p) = 100 gives 32. The
        // style of h is set to stroke here, after the super setup.
        selectedRadius = Math.min(q, p) / 6 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制标记的事物日期
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    public void s(Canvas canvas, b calendar, int x) {
        if (e(calendar)) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.o() ? R.color.bg_FF435C : R.color.tv_60fff));
        } else {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.tv_60fff));
        }
        // There is no y offset, so the dot is placed dotMargin * 5 above p, the bottom of the row.
        canvas.drawCircle(x + q / 2, p - dotMargin * 5, dotRadius, dotPaint);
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
    public boolean t(Canvas canvas, b calendar, int x, boolean hasScheme) {
        int cx = x + q / 2;
        // The centre is halfway down the row height p.
        int cy = p / 2;

        if(calendar.o()) {
            canvas.drawCircle(cx, cy, selectedRadius, i);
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
    public void u(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = r;
        int cx = x + q / 2;
        int cy = p / 2;

        // This fill is skipped for a selected day, so it does not cover the circle that t()
        // already drew.
        if (calendar.o() && !isSelected) {
            canvas.drawCircle(cx, cy, selectedRadius, highlightPaint);
        }
        //这里画下圆点
        if (hasScheme) {
            dotPaint.setColor(ContextCompat.getColor(getContext(),
                    calendar.o() ? R.color.bg_FF435C :
                    R.color.tv_60fff));
            canvas.drawCircle(x + q / 2, p - dotMargin * 5, this.dotRadius,
                    dotPaint);
        }

        // These colours are set on shared paints. c is the only one of them that other months' days
        // draw with, so it gets its own colour back for those days.
        if (calendar.p()) {
            b.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            j.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
            c.setColor(ContextCompat.getColor(getContext(), R.color.tv_60fff));
        } else {
            c.setColor(otherMonthColor);
        }

        // Being selected beats having a scheme, and o() beats p() when picking the text paint.
        if (isSelected) {
            if (calendar.o()) {
                k.setColor(ContextCompat.getColor(getContext(), R.color.bg_FF435C));
            } else {
                k.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            }

            canvas.drawText(String.valueOf(calendar.d()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.d()), cx, baselineY, calendar.o() ?
                    l : calendar.p() ? j : c);
        } else {
            canvas.drawText(String.valueOf(calendar.d()), cx, baselineY, calendar.o() ?
                    l : calendar.p() ? b : c);
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 2 dp at density
        // 2.75 gives 5.5 + 0.5, which becomes 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
