/*
 * Wires HistoryActivity's views to its fields and its click handler. The constructor looks up each
 * view in source by id and casts it to the field's type. Four views also get a debounced click
 * listener that forwards the clicked view to target.onClick(View), and those four views are kept
 * in this object's own fields. unbind must come after the constructor and may run only once: it
 * clears the activity fields and detaches those listeners.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public HistoryActivity target;

  /**
   * Kept only so unbind can detach its listener; the back button has no field on the activity.
   */
  public View viewIvPageBack;

  public View viewIvDelete;

  public View viewTvToday;

  public View viewTvClickMeasure;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the description text if the id is missing or the view has
    // another type, so a layout change fails here rather than as a later null.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // The listener passes v on, so target.onClick can tell the four buttons apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
    viewTvToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClickMeasure, "field 'tvClickMeasure' and method 'onClick'");
    target.tvClickMeasure = Utils.castView(view, R.id.tvClickMeasure, "field 'tvClickMeasure'", TextView.class);
    viewTvClickMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here, so no activity field is assigned, unlike the three
    // clickable views above.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewIvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.ivDelete = null;
    target.rvContent = null;
    target.calendarLayout = null;
    target.tvCurrentDate = null;
    target.tvToday = null;
    target.lnEmpty = null;
    target.tvClickMeasure = null;

    // Removing each listener drops the anonymous class, which holds the activity, from views that
    // may outlive the binding.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvClickMeasure.setOnClickListener(null);
    viewTvClickMeasure = null;
    viewIvPageBack.setOnClickListener(null);
    viewIvPageBack = null;
  }
}
