/*
 * Common base for the app's screens. initBaseView hides the system bars with ImmersionBar, then
 * makes the content root fit system windows when a navigation bar exists, except on
 * SplashActivity. It calls the subclass's initData last. Subclasses give their layout through
 * getLayoutId, which getBaseLayout hands to the parent class. Helpers open ProVipActivity without
 * stacking it and show or hide a privacy tag view.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import heart.rate.app.core.util.ScreenUtils;

public abstract class BaseActivity extends BFYBaseActivity {

    public String heartRateVipKey = "Heart_rate_detect_manager_vip";
    public String vipKeyLocalized = "心率检测管家_vip";

    public void startProVip(String property, String payType) {
        // Skips the launch when ProVipActivity is already on top, so repeated taps do not stack
        // copies.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    // 让内容根布局适配系统窗口
    public final void fitContentToSystemWindows() {
        // Child 0 of the android.R.id.content frame is the root of the inflated layout. It can be
        // null if nothing was set, hence the check.
        View contentRootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        if (contentRootView != null) {
            contentRootView.setFitsSystemWindows(true);
        }
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.hideBar(BarHide.FLAG_HIDE_BAR);
        barConfig.init();
        boolean isSplash = this instanceof SplashActivity;
        // Applied only with a navigation bar present and outside the splash screen, so content is
        // padded clear of the bars there.
        if (ScreenUtils.hasNavigationBar(this) && !isSplash) {
            fitContentToSystemWindows();
        }
        // Runs after the bar setup so that subclass initialisation sees the final window
        // configuration.
        initData(savedInstanceState);
    }

    public void privacyPolicyShowState(View view) {
        String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // When nothing is stored, the default "default_value" is compared instead, so the tag
        // stays visible until the user opens the policy.
        String currentUrl = SPUtils.getInstance().getString("PrivacyPolicy", "default_value");
        if (privacyPolicy.equals(currentUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);

        }
    }

    public void onEvent(String event) {
    }
}
