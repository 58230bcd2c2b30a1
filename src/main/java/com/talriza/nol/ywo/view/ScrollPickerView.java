package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal ruler picker: items sit in equal slots side by side, the one under the centre is
 * the selected one. Dragging moves the items, a fling keeps them going, and on release they settle
 * on the nearest item, which is then reported through {@link OnSelectedListener#onSelected(int)}.
 * Subclasses draw one item per slot.
 */
public abstract class ScrollPickerView<T> extends View {

    /**
     * onScrolled fires many times during one gesture; onSelected fires once, after settling.
     */
    public interface OnSelectedListener {
        /** Called while moving whenever another item comes under the centre. */
        void onScrolled(ScrollPickerView scrollPickerView, int position);

        /** Called once the items have settled on a position after a touch. */
        void onSelected(int position);
    }

    public List<T> data = new ArrayList<>();
    public OnSelectedListener listener;
    /** Width of one slot in px. */
    public int itemSize;
    /** Item under the centre (follows the scrolling). */
    public int selectedPosition;
    /** Scroll position in px: slot i is centred when offset == i * itemSize. */
    public float offset;

    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public float lastX;
    public float downX;
    public boolean dragging;
    public boolean settling;
    public int touchSlop;
    public int minFling;
    public int maxFling;
    public RectF slot = new RectF();

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        // One slot is 12 dp, for example 36 px at density 3.
        itemSize = Math.round(12 * getResources().getDisplayMetrics().density);
    }

    /** Draws one item into its slot; centre is true for the selected slot. */
    protected abstract void drawItem(Canvas canvas, T item, RectF slot, boolean centre);

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        // Takes a copy, so later changes to the caller's list do not reach the view. Null becomes
        // an empty list.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Clamps the current position to the new item count.
        setSelectedPosition(selectedPosition);
    }

    /** Moves to the position (clamped to the items) without reporting it. */
    public void setSelectedPosition(int position) {
        stopSettling();
        // With no items, data.size() - 1 is -1 and the outer max gives 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        offset = selectedPosition * itemSize;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(300 * density), widthMeasureSpec),
                resolveSize(Math.round(60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centreX = getWidth() / 2f;
        // One extra slot on each side, so items cut by the edges are still drawn. Example: width
        // 1080, slot 36, offset 360 gives first = max(0, -6) = 0 and last = 26.
        int first = Math.max(0, (int) Math.floor((offset - centreX) / itemSize) - 1);
        int last = Math.min(data.size() - 1, (int) Math.ceil((offset + centreX) / itemSize) + 1);
        for (int i = first; i <= last; i++) {
            float x = centreX + i * itemSize - offset;
            slot.set(x - itemSize / 2f, getPaddingTop(), x + itemSize / 2f, getHeight() - getPaddingBottom());
            drawItem(canvas, data.get(i), slot, i == selectedPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the touch go to views below.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                dragging = false;
                lastX = downX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving right lowers the offset, bringing earlier items to the
                    // centre.
                    moveTo(offset - (event.getX() - lastX));
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in px per second, capped at maxFling.
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    float velocity = velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFling) {
                        // The velocity is negated because the offset runs against the finger. The
                        // fling is bounded to 0..maxOffset().
                        scroller.fling(Math.round(offset), 0, Math.round(-velocity), 0, 0, maxOffset(), 0, 0);
                        // Moves the fling's end onto a slot, so the fling itself ends centred on
                        // an item.
                        scroller.setFinalX(snap(scroller.getFinalX()));
                        startSettling();
                    } else {
                        settleAt(snap(offset));
                    }
                } else {
                    // A tap moves the tapped slot to the centre.
                    performClick();
                    // Example: a tap 72 px right of the centre with 36 px slots moves two items
                    // forward.
                    settleAt(snap(offset + event.getX() - getWidth() / 2f));
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles where it is, without a fling.
                settleAt(snap(offset));
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Steps the scroller once per animation frame until it stops, then reports the position. */
    public Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // Lets a step that is already queued end once stopSettling has run.
            if (!settling) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrX());
                postOnAnimation(this);
            } else {
                settling = false;
                // Lands exactly on the slot even if the scroller's end was off by rounding.
                moveTo(selectedPosition * itemSize);
                if (listener != null) {
                    // Reported only here, never from setSelectedPosition.
                    listener.onSelected(selectedPosition);
                }
            }
        }
    };

    public void stopSettling() {
        // Stops the scroller where it is.
        scroller.forceFinished(true);
        settling = false;
        removeCallbacks(settleStep);
    }

    public void startSettling() {
        settling = true;
        // Removed before posting, so only one chain of steps runs.
        removeCallbacks(settleStep);
        postOnAnimation(settleStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (settling) {
            stopSettling();
            // Detaching mid-settle reports no onSelected and leaves the view centred on the
            // current item.
            offset = selectedPosition * itemSize;
        }
    }

    /** Sets the scroll offset (clamped) and reports a change of the centre item. */
    public void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        // An item becomes the selected one once the offset is past the halfway point. With 36 px
        // slots, offset 53 gives 1 and offset 54 gives 2.
        int position = Math.round(offset / itemSize);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onScrolled(this, position);
            }
        }
        invalidate();
    }

    public void settleAt(int target) {
        // The settle animation takes 250 ms.
        scroller.startScroll(Math.round(offset), 0, target - Math.round(offset), 0, 250);
        startSettling();
    }

    public int snap(float value) {
        // Clamped, so a fling or tap past either end settles on the first or last item.
        int position = Math.max(0, Math.min(Math.round(value / itemSize), data.size() - 1));
        return position * itemSize;
    }

    public int maxOffset() {
        // 0 when there are no items.
        return Math.max(0, data.size() - 1) * itemSize;
    }

    public void releaseTracker() {
        if (velocityTracker != null) {
            // The tracker goes back to the pool here and must not be used afterwards.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
