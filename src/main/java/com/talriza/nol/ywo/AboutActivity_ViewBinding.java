/*
 * Connects AboutActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts it where a type is given, and routes the six clickable rows into
 * target.onClick through debouncing listeners. It keeps those row views so that unbind can detach
 * their listeners and null every reference it set. Unbinding clears target first, so a second
 * unbind throws IllegalStateException instead of touching views twice. Both methods are meant for
 * the UI thread.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null is the "already cleared" marker.
     */
    public AboutActivity target;

    public View ivPageBackView;
    public View flUpdateView;
    public View flCallUsView;
    public View flTermsOfUseView;
    public View flPrecautionsView;
    public View flPrivacyPolicyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent, and
        // the quoted description names the field in that message. The AsType variant also fails on
        // a class mismatch.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // ButterKnife's debouncing listener suppresses a second click that arrives in quick
        // succession, so a double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        flCallUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        flTermsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        flPrecautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        flPrivacyPolicyView = view;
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
        // Takes a local copy so the null check and the clearing work on the same reference before
        // the field is nulled.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvAppName = null;
        target.viewTag = null;
        target.iv_new_update = null;
        target.cl_about = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer point back to the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flCallUsView.setOnClickListener(null);
        flCallUsView = null;
        flTermsOfUseView.setOnClickListener(null);
        flTermsOfUseView = null;
        flPrecautionsView.setOnClickListener(null);
        flPrecautionsView = null;
        flPrivacyPolicyView.setOnClickListener(null);
        flPrivacyPolicyView = null;
    }
}
