/*
 * Connects ProVipActivity's two price labels and its back, restore and buy buttons. All three
 * buttons send debounced taps to the single onClick(View), which tells them apart by view id.
 * unbind nulls the activity's label fields and removes each listener.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
  public ProVipActivity target;

  public View pageBackView;

  public View restoreView;

  public View openProView;

  @UiThread
  public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id, so activity_pro_vip must contain
    // every view bound here.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    restoreView = Utils.findRequiredView(source, R.id.tvRestore, "method 'onClick'");
    restoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    openProView = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
    openProView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProVipActivity target = this.target;
    // The target is copied into a local first, so its fields can still be cleared after
    // this.target is nulled; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvOriginalPrice = null;

    // Listeners are detached before the references are dropped, so the buttons no longer reach
    // onClick on this activity.
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    openProView.setOnClickListener(null);
    openProView = null;
  }
}
