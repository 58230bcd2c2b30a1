/*
 * Binds the six views of a history list row into a HistoryAdapter.ViewHolder and clears them
 * again. The constructor looks each view up by id in the inflated row and fails if one is missing
 * or has the wrong type. unbind nulls the same fields so the holder stops referencing the row's
 * views.
 */
package com.talriza.nol.ywo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriza.nol.ywo.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields get filled. unbind sets this to null, and that null is how a later
     * unbind knows the bindings are already cleared.
     */
    public HistoryAdapter.ViewHolder target;

    @UiThread
    public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvBmpUnit = Utils.findRequiredViewAsType(source, R.id.tvBmpUnit, "field 'tvBmpUnit'", TextView.class);
        target.tvDateState = Utils.findRequiredViewAsType(source, R.id.tvDateState, "field 'tvDateState'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBg = null;
        target.tvScore = null;
        target.tvBmpUnit = null;
        target.tvDateState = null;
        target.ivState = null;
        target.clRootView = null;
    }
}
