// Stand-in for the CalendarView library (com.haibin.calendarview), which Maven Central does not
// serve: the shared base of the month grid and the week row.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import g.i.a.b;

/**
 * Rows of seven day cells. Holds the paints and sizes the custom day views draw with, and turns
 * a tap into a selection and a swipe into a month change (see CalendarView).
 */
public abstract class BaseView extends View {

    /** Text of the shown month's days. */
    public Paint b;
    /** Text of other months' days. */
    public Paint c;
    /** Selected-day mark. */
    public Paint h;
    /** Selected-day fill. */
    public Paint i;
    /** Text of marked days. */
    public Paint j;
    /** Text of the selected day. */
    public Paint k;
    /** Text of today. */
    public Paint l;
    /** Cell (row) height. */
    public int p;
    /** Cell width. */
    public int q;
    /** Text baseline within a cell. */
    public int r;

    /** The calendar that owns this view and the days it shows, row by row. */
    public CalendarView owner;
    public List<b> days = new ArrayList<>();
    public float downX;
    public float downY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        b = newPaint(Color.WHITE, textSize);
        c = newPaint(0xFF666666, textSize);
        h = newPaint(0xFFFF435C, textSize);
        i = newPaint(Color.WHITE, textSize);
        j = newPaint(Color.WHITE, textSize);
        k = newPaint(Color.WHITE, textSize);
        l = newPaint(0xFFFF435C, textSize);
        p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    static Paint newPaint(int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Whether the day is the selected one.
     */
    public boolean e(b day) {
        return day.equals(owner.selected);
    }

    boolean hasScheme(b day) {
        return owner.schemes.containsKey(day.toString());
    }

    /**
     * Sets the text baseline for the current text paint; called at the start of every draw.
     */
    void measureText() {
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = (int) (p / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), days.size() / 7 * p);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        q = width / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                owner.onSwipe(dx, dy);
            } else if (q > 0) {
                int column = (int) (event.getX() / q);
                int index = (int) (event.getY() / p) * 7 + column;
                if (column < 7 && index < days.size()) {
                    owner.select(days.get(index), true);
                }
            }
        }
        return true;
    }
}
