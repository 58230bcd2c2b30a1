package app.util.common;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * Feeds the pulse line chart: live points while measuring, a stored list on the detail screen.
 */
public class LineChartHelper {

    public Context context;
    public LineChart chart;

    public LineChartHelper(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    /** Starts with an empty chart. */
    public void initChart() {
        // Does the same as clearChart.
        chart.clear();
    }

    public void clearChart() {
        chart.clear();
    }

    public void addEntry(int value) {
        // One live reading per call, added after the points already there.
        chart.addValue(value);
    }

    /** Replaces the points; null leaves the chart empty. */
    public void setChartData(List<Integer> values) {
        // Every earlier point is replaced, not appended to.
        chart.setValues(values);
    }
}
