/*
 * Shows the about screen, which holds the app name, a version line, a pending-update badge, and
 * rows that open the privacy policy, terms, contact, precautions or an update check. The version
 * line starts hidden. Six quick taps on the root layout reveal it; registerTap counts them in
 * tapCount and lastClickTime. Row clicks arrive in onClick through the companion binding class,
 * which also fills the view fields. Each onResume refreshes the privacy-policy tag against the URL
 * that the privacy row stores.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ToastUtils;
import com.talriza.nol.ywo.app.MyApplication;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import heart.rate.app.core.AppConstants;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    /**
     * Counts taps that each follow the previous one within 400 ms. It resets to 0 on a slower tap
     * and after the gesture fires.
     */
    public int tapCount = 0;
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvAppName.setText(AppUtils.getAppName());
        // Reads as the version label, the app's version name, a slash, then the dependency version
        // derived from AppConstants.relyVersion.
        tvVersion.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(AppConstants.relyVersion)));
        updateNewUpdateBadge();
        // Text is set first but hidden here; only registerTap makes it visible, and nothing
        // hides it again while this screen lives.
        tvVersion.setVisibility(View.INVISIBLE);
        // The listener sits on the whole root layout, so only taps that no child view consumes are
        // counted.
        cl_about.setOnClickListener(v -> {
            if (registerTap()) {
                tvVersion.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Trace: a tap after a long pause sets tapCount to 0, not 1. Taps at 300, 600, 900, 1200 and
     * 1500 ms raise it to 5, and that last tap returns true. The gesture therefore takes six taps
     * in total.
     */
    public final boolean registerTap() {
        long current = System.currentTimeMillis();
        // Math.abs means a backward clock change of under 400 ms also counts as a quick tap.
        if (Math.abs(current - lastClickTime) < 400) {
            tapCount++;
        } else {
            tapCount = 0;
        }
        lastClickTime = current;

        if (tapCount >= 5) {
            tapCount = 0;   // 触发后清零
            return true;
        }
        return false;
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flPrivacyPolicy:
                // The current remote URL is stored before the WebActivity check, so even a blocked
                // open marks the policy as seen for privacyPolicyShowState.
                String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy", privacyPolicy);
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.flCallUs:
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) return;
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flTermsOfUse:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.flUpdate:
                // Any result other than ShowUpdateTypeNone starts the update. Only the none case
                // shows the "latest version" toast.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type != ShowUpdateType.ShowUpdateTypeNone) {
                        BFYMethod.updateApk(this);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flPrecautions:
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) return;
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
        }
    }

    /**
     * Reads the app-wide hasNewVersion flag once. INVISIBLE keeps the badge's space in the layout.
     */
    public final void updateNewUpdateBadge() {
        if (MyApplication.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the tag hides after the policy row has stored the
        // current URL.
        privacyPolicyShowState(viewTag);
    }
}
