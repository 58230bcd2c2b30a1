/*
 * Draws a square ring centred in the view and fills it clockwise from 12 o'clock as far as
 * progressNum says. setProgressNum sets that value directly, or drives it with a ValueAnimator
 * whose updates redraw the view. The animator field holds the one running animation, so a new call
 * or detaching can cancel it.
 */
package com.talriza.nol.ywo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a faint full circle as the track and a white arc from the top, clockwise,
 * covering progress percent of it.
 */
public class CircleBarView extends View {
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();
    /** Current progress, 0..100. */
    public int progressNum;
    public ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels. Giving both strokes the same width keeps the arc exactly on the track.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // A translucent white track lies under the opaque white arc.
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Round caps give the arc rounded ends that reach slightly past the swept angle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the progress (clamped to 0..100), at once when durationMs is 0, otherwise animated from
     * the current value over durationMs.
     */
    public void setProgressNum(int progress, int durationMs) {
        final int target = Math.max(0, Math.min(100, progress));
        // Cancelling first stops an older animation from overwriting the new value. The new
        // animation then starts from wherever the old one had got to.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (durationMs <= 0) {
            progressNum = target;
            invalidate();
            return;
        }
        // Example: at 40, setProgressNum(150, 500) clamps to 100 and counts 40 to 100 over 500 ms.
        animator = ValueAnimator.ofInt(progressNum, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> {
            progressNum = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public int getProgressNum() {
        return progressNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view. A 200x100 px view with an 18 px stroke gives size 100 and an oval from 59,9 to
        // 141,91.
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(oval, trackPaint);
        if (progressNum > 0) {
            // -90 degrees is the top, so 25 percent sweeps 90 degrees, to 3 o'clock.
            canvas.drawArc(oval, -90, 360f * progressNum / 100f, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates that would otherwise keep invalidating a view that is no longer shown.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
