// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): a plain
// View that keeps its values and draws them as a polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Line of the kept values, scaled from their min..max into the view's height. */
public class LineChart extends View {

    public List<Float> values = new ArrayList<>();
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White-ish line: the chart sits on dark and red backgrounds.
        linePaint.setColor(0xE6FFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addValue(float value) {
        values.add(value);
        invalidate();
    }

    /** Replaces the values; null leaves none. */
    public void setValues(List<Integer> newValues) {
        values.clear();
        if (newValues != null) {
            for (Integer v : newValues) {
                values.add(v.floatValue());
            }
        }
        invalidate();
    }

    public void clear() {
        values.clear();
        invalidate();
    }

    public List<Float> getValues() {
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = values.size();
        // With no values nothing is drawn, while MPAndroidChart's LineChart shows its no-data text
        // in that case.
        if (n == 0) {
            return;
        }
        float inset = linePaint.getStrokeWidth();
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float w = getWidth() - getPaddingRight() - inset - left;
        float h = getHeight() - getPaddingBottom() - inset - top;
        float min = values.get(0);
        float max = min;
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min;
        path.reset();
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? left + w / 2 : left + w * i / (n - 1);
            // Equal values sit on the middle line; otherwise max is at the top, min at the bottom.
            float y = range == 0 ? top + h / 2 : top + h * (max - values.get(i)) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (n == 1) {
            canvas.drawPoint(left + w / 2, top + h / 2, linePaint);
        } else {
            canvas.drawPath(path, linePaint);
        }
    }
}
