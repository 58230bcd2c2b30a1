/*
 * Binds MainActivity's views: the constructor resolves each required view from source by id,
 * assigns 21 fields on the activity, and hooks seven views to a debounced listener that forwards
 * to target.onClick(View). A view with both a field and a handler is looked up once with
 * findRequiredView and then cast, so the same View object serves both purposes. ivRecording,
 * ivSetting and tvUseNow have only a handler and no activity field. All seven clickable views are
 * held in this object's fields so unbind can detach them. unbind may run only once and must follow
 * the constructor.
 */
package com.talriza.nol.ywo;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talriza.nol.ywo.view.CircleBarView;
import com.talriza.nol.ywo.view.WaveView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind checks it to reject a second call.
   */
  public MainActivity target;

  /**
   * This and the six View fields below exist only so unbind can remove the click listeners set in
   * the constructor.
   */
  public View viewIvOpenPro;

  public View viewIvBgView;

  public View viewTvCancel;

  public View viewTvUseNow;

  public View viewIvRecording;

  public View viewIvGuide;

  public View viewIvSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flTopMenu = Utils.findRequiredViewAsType(source, R.id.flTopMenu, "field 'flTopMenu'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // The description names both the field and the method, so a missing view's error says what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.ivOpenPro, "field 'ivOpenPro' and method 'onClick'");
    // castView checks the type after the lookup; a view of another class fails here with an
    // exception naming 'ivOpenPro'.
    target.ivOpenPro = Utils.castView(view, R.id.ivOpenPro, "field 'ivOpenPro'", ImageView.class);
    viewIvOpenPro = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBgView, "field 'ivBgView' and method 'onClick'");
    target.ivBgView = Utils.castView(view, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    viewIvBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clBottomMenu = Utils.findRequiredViewAsType(source, R.id.clBottomMenu, "field 'clBottomMenu'", ConstraintLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvDetectState = Utils.findRequiredViewAsType(source, R.id.tvDetectState, "field 'tvDetectState'", TextView.class);
    target.tvBpmResult = Utils.findRequiredViewAsType(source, R.id.tvBpmResult, "field 'tvBpmResult'", TextView.class);
    target.tvBmpUnit = Utils.findRequiredViewAsType(source, R.id.tvBmpUnit, "field 'tvBmpUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGuide, "field 'ivGuide' and method 'onClick'");
    target.ivGuide = Utils.castView(view, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    viewIvGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewBgRed, viewBgBlack and viewTag are kept as plain View, so no cast is made and any view
    // class under those ids is accepted.
    target.viewBgRed = Utils.findRequiredView(source, R.id.viewBgRed, "field 'viewBgRed'");
    target.viewBgBlack = Utils.findRequiredView(source, R.id.viewBgBlack, "field 'viewBgBlack'");
    target.clGuideView = Utils.findRequiredViewAsType(source, R.id.clGuideView, "field 'clGuideView'", ConstraintLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.circleBarView = Utils.findRequiredViewAsType(source, R.id.circleBarView, "field 'circleBarView'", CircleBarView.class);
    // detectWaveView and waveView have the same WaveView type but are separate views with separate
    // ids.
    target.detectWaveView = Utils.findRequiredViewAsType(source, R.id.detectWaveView, "field 'detectWaveView'", WaveView.class);
    target.clDetectState = Utils.findRequiredViewAsType(source, R.id.clDetectState, "field 'clDetectState'", ConstraintLayout.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    // Handler-only binding: ivRecording, ivSetting and tvUseNow reach the activity only through
    // onClick's View argument, never through a field.
    view = Utils.findRequiredView(source, R.id.ivRecording, "method 'onClick'");
    viewIvRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUseNow, "method 'onClick'");
    viewTvUseNow = view;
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
    MainActivity target = this.target;
    // A second unbind throws IllegalStateException rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above trips on every later call.
    this.target = null;

    // Nulling the fields keeps the activity from using views of a torn-down layout and lets those
    // views be collected.
    target.flTopMenu = null;
    target.surfaceView = null;
    target.ivOpenPro = null;
    target.ivBgView = null;
    target.clBottomMenu = null;
    target.lineChart = null;
    target.tvDetectState = null;
    target.tvBpmResult = null;
    target.tvBmpUnit = null;
    target.tvCancel = null;
    target.ivGuide = null;
    target.viewBgRed = null;
    target.viewBgBlack = null;
    target.clGuideView = null;
    target.waveView = null;
    target.circleBarView = null;
    target.detectWaveView = null;
    target.clDetectState = null;
    target.viewTag = null;
    target.iv_new_update = null;
    target.ivAd = null;

    // Each listener holds the activity through its captured target, so removing it breaks that
    // reference from views that may live on.
    viewIvOpenPro.setOnClickListener(null);
    viewIvOpenPro = null;
    viewIvBgView.setOnClickListener(null);
    viewIvBgView = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvGuide.setOnClickListener(null);
    viewIvGuide = null;
    viewIvRecording.setOnClickListener(null);
    viewIvRecording = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvUseNow.setOnClickListener(null);
    viewTvUseNow = null;
  }
}
