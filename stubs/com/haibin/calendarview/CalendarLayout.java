// Stand-in for the CalendarView library's collapsing container
// (com.haibin.calendarview.CalendarLayout), which Maven Central does not serve.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a CalendarView and the content under it.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Collapses the calendar to the week of the selected day.
     */
    public void shrink() {
        // The switch happens at once, while the library's shrink animates the collapse.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekMode(true);
            }
        }
    }
}
