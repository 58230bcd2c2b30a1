/*
 * Binds the single rating icon of a RatingAdapter row into its holder and clears it again on
 * unbind. The constructor fails if the row has no ImageView with that id, and a second unbind
 * throws because the target is already null.
 */
package com.talriza.nol.ywo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriza.nol.ywo.R;

public class RatingAdapter$ViewHolder_ViewBinding implements Unbinder {

    public RatingAdapter.ViewHolder target;

    @UiThread
    public RatingAdapter$ViewHolder_ViewBinding(RatingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRatingState = Utils.findRequiredViewAsType(source, R.id.ivRatingState, "field 'ivRatingState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRatingState = null;
    }
}
