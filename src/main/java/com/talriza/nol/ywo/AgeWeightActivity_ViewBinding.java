/*
 * Fills AgeWeightActivity's three picker fields and three label fields from the layout, and sends
 * tvBeginUse clicks to onClick through a debouncing listener. unbind nulls those fields, detaches
 * the button listener and clears target. A second unbind throws.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talriza.nol.ywo.view.BitmapScrollPicker;

public class AgeWeightActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public AgeWeightActivity target;

    public View tvBeginUseView;

    @UiThread
    public AgeWeightActivity_ViewBinding(AgeWeightActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a BitmapScrollPicker or
        // TextView, so a layout mismatch fails here rather than later.
        target.pickerAge = Utils.findRequiredViewAsType(source, R.id.pickerAge, "field 'pickerAge'", BitmapScrollPicker.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        target.pickerHeight = Utils.findRequiredViewAsType(source, R.id.pickerHeight, "field 'pickerHeight'", BitmapScrollPicker.class);
        view = Utils.findRequiredView(source, R.id.tvBeginUse, "method 'onClick'");
        tvBeginUseView = view;
        // Debouncing drops an immediate second tap. The activity adds its own 1500 ms guard on top
        // of it.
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
        AgeWeightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerAge = null;
        target.tvAge = null;
        target.tvWeight = null;
        target.pickerWeight = null;
        target.tvHeight = null;
        target.pickerHeight = null;

        // Detaching the listener releases the captured activity reference held by the button.
        tvBeginUseView.setOnClickListener(null);
        tvBeginUseView = null;
    }
}
