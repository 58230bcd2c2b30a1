/*
 * Binds the value TextView of a WeekAdapter row. Whichever of the week or month layouts was
 * inflated must contain it under this id. unbind nulls the field, and a repeated unbind throws.
 */
package com.talriza.nol.ywo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriza.nol.ywo.R;

public class WeekAdapter$ViewHolder_ViewBinding implements Unbinder {

    public WeekAdapter.ViewHolder target;

    @UiThread
    public WeekAdapter$ViewHolder_ViewBinding(WeekAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
    }
}
