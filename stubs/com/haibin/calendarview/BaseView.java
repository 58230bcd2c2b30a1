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

/**
 * Rows of seven day cells. Holds the paints and sizes the custom day views draw with, and turns
 * a tap into a selection and a swipe into a month change (see CalendarView).
 */
public abstract class BaseView extends View {

    /** Text of the shown month's days. */
    public Paint mCurMonthTextPaint;
    /** Text of other months' days. */
    public Paint mOtherMonthTextPaint;
    /** Background of marked days; the base hooks draw the selected day's circle with it. */
    public Paint mSchemePaint;
    /** Selected-day fill. */
    public Paint mSelectedPaint;
    /** Text of marked days; the base hooks draw the mark with it. */
    public Paint mSchemeTextPaint;
    /** Text of the selected day. */
    public Paint mSelectTextPaint;
    /** Text of today. */
    public Paint mCurDayTextPaint;
    /** Cell (row) height. */
    public int mItemHeight;
    /** Cell width. */
    public int mItemWidth;
    /** Text baseline within a cell. */
    public int mTextBaseLine;

    /** The calendar that owns this view and the days it shows, row by row. */
    public CalendarView owner;
    public List<Calendar> days = new ArrayList<>();
    public float downX;
    public float downY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        mCurMonthTextPaint = newPaint(Color.WHITE, textSize);
        mOtherMonthTextPaint = newPaint(0xFF666666, textSize);
        mSchemePaint = newPaint(0xFFFF435C, textSize);
        mSelectedPaint = newPaint(Color.WHITE, textSize);
        mSchemeTextPaint = newPaint(Color.WHITE, textSize);
        mSelectTextPaint = newPaint(Color.WHITE, textSize);
        mCurDayTextPaint = newPaint(0xFFFF435C, textSize);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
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
    public boolean isSelected(Calendar day) {
        return day.equals(owner.selected);
    }

    boolean hasScheme(Calendar day) {
        return owner.schemes.containsKey(day.toString());
    }

    /**
     * Sets the text baseline for the current text paint; called at the start of every draw.
     */
    void measureText() {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), days.size() / 7 * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        mItemWidth = width / 7;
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
            } else if (mItemWidth > 0) {
                int column = (int) (event.getX() / mItemWidth);
                int index = (int) (event.getY() / mItemHeight) * 7 + column;
                if (column < 7 && index < days.size()) {
                    owner.select(days.get(index), true);
                }
            }
        }
        return true;
    }
}
