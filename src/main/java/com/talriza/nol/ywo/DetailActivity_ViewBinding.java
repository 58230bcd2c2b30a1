/*
 * Binds DetailActivity's view fields to views found in the inflated layout and sends the clicks of
 * thirteen image views to the activity's single onClick method. The constructor looks up each
 * required view in source by resource id and writes it into the matching field of the target. For
 * each clickable view it also keeps its own reference, so that unbind can later detach the
 * listener. unbind undoes all of this once: it clears the stored target, nulls every activity
 * field it set and removes each listener. The binding must be built on the UI thread after the
 * layout holding these ids exists, and it may be unbound only once.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements ButterKnife's Unbinder so the owner can release these bindings once, typically when
 * the activity's views are torn down.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose onClick receives clicks; unbind sets it to null,
   * and that null is what marks the binding as already cleared.
   */
  public DetailActivity target;

  /**
   * Kept apart from target.ivChartNoVip because unbind nulls the activity field first but still
   * needs the view afterwards to remove its listener.
   */
  public View chartNoVipView;

  /**
   * This and the following view fields are references held only by this binding, used in unbind to
   * detach listeners; each is non-null from construction until unbind.
   */
  public View pageBackView;

  public View highBloodQuestionView;

  public View lungQuestionView;

  public View fatQuestionView;

  public View metabolizeQuestionView;

  public View analyseVipView;

  public View highBloodNoVipView;

  public View lungNoVipView;

  public View fatNoVipView;

  public View metabolismNoVipView;

  public View pressureNoVipView;

  public View otherAgeNoVipView;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and the setup of its
    // listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // field text when the id is absent, and also fails if the view has a different type, so a
    // layout that drops or retypes a view fails here at bind time rather than later as a null
    // field.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHighBpm = Utils.findRequiredViewAsType(source, R.id.tvHighBpm, "field 'tvHighBpm'", TextView.class);
    target.tvLowBpm = Utils.findRequiredViewAsType(source, R.id.tvLowBpm, "field 'tvLowBpm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHealthLevelTip = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelTip, "field 'tvHealthLevelTip'", TextView.class);
    target.tvHealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelDes, "field 'tvHealthLevelDes'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    // These three are bound as plain View with no cast, so any view class with these ids is
    // accepted.
    target.viewSlow = Utils.findRequiredView(source, R.id.viewSlow, "field 'viewSlow'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewFast = Utils.findRequiredView(source, R.id.viewFast, "field 'viewFast'");
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    // The chart view must be the charting library's LineChart class, or the typed lookup fails.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.clPulseChart = Utils.findRequiredViewAsType(source, R.id.clPulseChart, "field 'clPulseChart'", ConstraintLayout.class);
    target.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    target.tvHighBloodPercent = Utils.findRequiredViewAsType(source, R.id.tvHighBloodPercent, "field 'tvHighBloodPercent'", TextView.class);
    target.tvHighBloodMeanAge = Utils.findRequiredViewAsType(source, R.id.tvHighBloodMeanAge, "field 'tvHighBloodMeanAge'", TextView.class);
    target.tvHighBloodTip = Utils.findRequiredViewAsType(source, R.id.tvHighBloodTip, "field 'tvHighBloodTip'", TextView.class);
    target.ivLungFunState = Utils.findRequiredViewAsType(source, R.id.ivLungFunState, "field 'ivLungFunState'", ImageView.class);
    target.tvLungScore = Utils.findRequiredViewAsType(source, R.id.tvLungScore, "field 'tvLungScore'", TextView.class);
    target.tvLungMeanAge = Utils.findRequiredViewAsType(source, R.id.tvLungMeanAge, "field 'tvLungMeanAge'", TextView.class);
    target.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    target.tvFatScore = Utils.findRequiredViewAsType(source, R.id.tvFatScore, "field 'tvFatScore'", TextView.class);
    target.tvFatMeanAge = Utils.findRequiredViewAsType(source, R.id.tvFatMeanAge, "field 'tvFatMeanAge'", TextView.class);
    target.tvFatTip = Utils.findRequiredViewAsType(source, R.id.tvFatTip, "field 'tvFatTip'", TextView.class);
    target.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    target.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    target.tvPressureState = Utils.findRequiredViewAsType(source, R.id.tvPressureState, "field 'tvPressureState'", TextView.class);
    target.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    target.rvOtherAge = Utils.findRequiredViewAsType(source, R.id.rvOtherAge, "field 'rvOtherAge'", RecyclerView.class);
    target.tvOtherAgeTip = Utils.findRequiredViewAsType(source, R.id.tvOtherAgeTip, "field 'tvOtherAgeTip'", TextView.class);
    target.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    target.clVipState = Utils.findRequiredViewAsType(source, R.id.clVipState, "field 'clVipState'", ConstraintLayout.class);
    // The description names both the field and the method because this one view feeds both; it is
    // looked up once, and castView then narrows it to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivChartNoVip, "field 'ivChartNoVip' and method 'onClick'");
    target.ivChartNoVip = Utils.castView(view, R.id.ivChartNoVip, "field 'ivChartNoVip'", ImageView.class);
    // Stored so that unbind can reach the view after target.ivChartNoVip has already been nulled.
    chartNoVipView = view;
    // ButterKnife's debouncing listener forwards taps to doClick and drops rapid repeat taps, so a
    // quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards the clicked view itself, so DetailActivity.onClick must tell the
        // thirteen sources apart by their view id.
        target.onClick(clicked);
      }
    });
    // Only the method is named in the description because this view has no field on the activity;
    // pageBackView is the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHighBloodQuestion, "method 'onClick'");
    highBloodQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungQuestion, "method 'onClick'");
    lungQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatQuestion, "method 'onClick'");
    fatQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeQuestion, "method 'onClick'");
    metabolizeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as above: a required lookup, a reference kept for unbind, and a debounced
    // forward to onClick.
    view = Utils.findRequiredView(source, R.id.ivAnalyseVip, "method 'onClick'");
    analyseVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The "NoVip" views from here on follow the same pattern; none of them is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivHighBloodNoVip, "method 'onClick'");
    highBloodNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungNoVip, "method 'onClick'");
    lungNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatNoVip, "method 'onClick'");
    fatNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolismNoVip, "method 'onClick'");
    metabolismNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPressureNoVip, "method 'onClick'");
    pressureNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherAgeNoVip, "method 'onClick'");
    otherAgeNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    DetailActivity target = this.target;
    // A second call finds target null and throws, so unbind is not idempotent and callers must
    // invoke it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view tree; any activity code that reads
    // these fields after unbind gets null.
    target.ivSex = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.tvScore = null;
    target.tvHighBpm = null;
    target.tvLowBpm = null;
    target.tvTime = null;
    target.tvHealthLevelTip = null;
    target.tvHealthLevelDes = null;
    target.ivIndicator = null;
    target.lnState = null;
    target.viewSlow = null;
    target.viewNormal = null;
    target.viewFast = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvFast = null;
    target.lineChart = null;
    target.clPulseChart = null;
    target.ivHighBloodState = null;
    target.tvHighBloodPercent = null;
    target.tvHighBloodMeanAge = null;
    target.tvHighBloodTip = null;
    target.ivLungFunState = null;
    target.tvLungScore = null;
    target.tvLungMeanAge = null;
    target.ivFatState = null;
    target.tvFatScore = null;
    target.tvFatMeanAge = null;
    target.tvFatTip = null;
    target.tvMetabolizeTip = null;
    target.ivPressureState = null;
    target.tvPressureState = null;
    target.tvPressureTip = null;
    target.rvOtherAge = null;
    target.tvOtherAgeTip = null;
    target.clNoVip = null;
    target.clVipState = null;
    target.ivChartNoVip = null;

    // The anonymous listeners capture the final target parameter, so removing them releases the
    // activity from these views even if the views outlive it.
    chartNoVipView.setOnClickListener(null);
    chartNoVipView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    highBloodQuestionView.setOnClickListener(null);
    highBloodQuestionView = null;
    lungQuestionView.setOnClickListener(null);
    lungQuestionView = null;
    fatQuestionView.setOnClickListener(null);
    fatQuestionView = null;
    metabolizeQuestionView.setOnClickListener(null);
    metabolizeQuestionView = null;
    analyseVipView.setOnClickListener(null);
    analyseVipView = null;
    highBloodNoVipView.setOnClickListener(null);
    highBloodNoVipView = null;
    lungNoVipView.setOnClickListener(null);
    lungNoVipView = null;
    fatNoVipView.setOnClickListener(null);
    fatNoVipView = null;
    metabolismNoVipView.setOnClickListener(null);
    metabolismNoVipView = null;
    pressureNoVipView.setOnClickListener(null);
    pressureNoVipView = null;
    otherAgeNoVipView.setOnClickListener(null);
    otherAgeNoVipView = null;
  }
}
