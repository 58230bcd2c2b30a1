/*
 * Routes the back button of CallUsActivity to its onClick through a debouncing listener, keeping
 * the view so that unbind can detach the listener. unbind nulls target first and throws
 * IllegalStateException if called again.
 */
package com.talriza.nol.ywo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
    public CallUsActivity target;

    public View ivPageBackView;

    @UiThread
    public CallUsActivity_ViewBinding(CallUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the parameterless onClick, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the clearing use the same reference.
        CallUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
