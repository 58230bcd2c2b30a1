/*
 * Binds PrecautionsActivity's back button so that a debounced tap calls its no-argument onClick(),
 * and undoes that wiring on unbind.
 */
package com.talriza.nol.ywo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
  public PrecautionsActivity target;

  public View pageBackView;

  @UiThread
  public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
    this.target = target;

    pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // this activity.
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
