/*
 * Binds SexActivity's six views by id and sends clicks on the two cards and the two buttons to its
 * onClick(View). The clicked views are also kept here so that unbind() can remove their listeners.
 * unbind() clears the activity's fields and may run only once.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** View binding for {@link SexActivity}. */
public class SexActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  public SexActivity target;

  /**
   * Kept beside the activity's own field because unbind() nulls that field before it removes the
   * listener through this reference.
   */
  public View clMaleView;

  public View clFemaleView;

  public View tvNextView;

  public View tvSkipView;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    View view;
    // The two check icons are bound as fields only; the activity toggles their visibility, but
    // they take no clicks.
    target.ivMaleSelect = Utils.findRequiredViewAsType(source, R.id.ivMaleSelect, "field 'ivMaleSelect'", ImageView.class);
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.clMale, "field 'clMale' and method 'onClick'");
    target.clMale = Utils.castView(view, R.id.clMale, "field 'clMale'", ConstraintLayout.class);
    clMaleView = view;
    // Clicks are debounced, so a quick double tap on a card runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFemaleSelect = Utils.findRequiredViewAsType(source, R.id.ivFemaleSelect, "field 'ivFemaleSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clFemale, "field 'clFemale' and method 'onClick'");
    target.clFemale = Utils.castView(view, R.id.clFemale, "field 'clFemale'", ConstraintLayout.class);
    clFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken into a local and the field is nulled at once, so any later call throws.
    SexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaleSelect = null;
    target.clMale = null;
    target.ivFemaleSelect = null;
    target.clFemale = null;
    target.tvNext = null;
    target.tvSkip = null;

    // Listeners are removed last, through the kept View fields, because the activity's own fields
    // are already null at this point.
    clMaleView.setOnClickListener(null);
    clMaleView = null;
    clFemaleView.setOnClickListener(null);
    clFemaleView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
