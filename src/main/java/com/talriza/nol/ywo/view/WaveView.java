package com.talriza.nol.ywo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple rings drawn around the centre: while running a new ring starts every speed ms, and each
 * ring grows from the initial to the max radius over duration ms while fading out.
 */
public class WaveView extends View {
    public long duration = 2000;
    public float initialRadius;
    /** Max radius in px; 0 means half the view's smaller side. */
    public float maxRadius;
    public int speed = 500;
    /**
     * ARGB: the colour's own alpha is the starting opacity of each ring.
     */
    public int color = 0xFFFF435C;
    public Interpolator interpolator = new LinearInterpolator();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean running;
    /** Start times (uptime ms) of the rings on screen. */
    public List<Long> rings = new ArrayList<>();

    public Runnable createRing = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = SystemClock.uptimeMillis();
                // Rings older than duration are gone (also when nothing was drawn meanwhile).
                Iterator<Long> it = rings.iterator();
                while (it.hasNext()) {
                    // Pruning here too keeps the list from growing while the view is not being
                    // drawn.
                    if (now - it.next() >= duration) {
                        it.remove();
                    }
                }
                rings.add(now);
                invalidate();
                // Reposts itself every speed ms until stop() removes it.
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        // The stroke width only matters after setStyle switches to a stroked style.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    /** Milliseconds between two new rings. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Removed before running, so only one chain of ring creation exists.
            removeCallbacks(createRing);
            // The first ring appears at once, not after speed ms.
            createRing.run();
        }
    }

    /** Stops creating rings; the ones on screen finish growing. */
    public void stop() {
        running = false;
        removeCallbacks(createRing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float max = maxRadius > 0 ? maxRadius : Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> it = rings.iterator();
        while (it.hasNext()) {
            // Example: duration 2000 and a ring aged 500 ms give 0.25. With the linear
            // interpolator the ring is a quarter of the way out, with alpha 191 from 255.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            // setColor also resets the alpha to the colour's own before it is scaled.
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (max - initialRadius) * value, paint);
        }
        if (!rings.isEmpty()) {
            // Redraws about every 16 ms while any ring is left, also after stop(). Redrawing ends
            // once the last ring has expired.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting runnable when the view leaves the window.
        stop();
    }
}
