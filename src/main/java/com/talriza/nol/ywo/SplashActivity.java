/*
 * Runs the launch sequence. Two remote requests start at once, and whichever callback arrives
 * second calls checkVersionAndPrivacy. That step asks for consent when the stored app version is
 * missing or changed, then either requests runtime permissions or polls for configReady, and both
 * paths normally lead on to initAndLoadAd. That method polls until the ad SDK reports ready and
 * then shows a splash ad; the ad's skip callback, the ad timer running out, or a one-second delay
 * then call goToNextPage. The flags started and hasNavigated make the consent step and the
 * navigation run at most once, even when several callbacks or timers fire.
 */
package com.talriza.nol.ywo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.talriza.nol.ywo.app.MyApplication;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.util.common.SplashAdListener;
import app.util.common.SplashAdHelper;
import app.util.common.AppUtil;
import app.util.common.ActionListener;
import app.util.common.PermissionUtil;
import app.util.common.AppSwitch;

/**
 * Splash entry activity.
 * Flow: wait for remote config -> check version and ask for confirmation -> wait for OAID or request permissions
 * -> init ads and load splash ad -> go next page.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splashContainer)
    public FrameLayout container;

    /**
     * Both timers are nulled from their own onTick once they act, so a tick after cancel() does
     * nothing more.
     */
    public CountDownTimer adTimer;
    public CountDownTimer oaidTimer;

    /**
     * Requested only when the remote flag isApplyInitPermission reads "true". After the request,
     * only READ_PHONE_STATE decides the stored PhoneState.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Guards checkVersionAndPrivacy so the consent step runs once, even if both remote callbacks
     * trigger it.
     */
    public boolean started;
    /**
     * resultReceived and tenseCityChecked record which remote callback has arrived, and the second
     * one to return starts checkVersionAndPrivacy. Example: if the update call returns first it
     * sets resultReceived, and the later callback then runs the check.
     */
    public boolean resultReceived;
    public boolean tenseCityChecked;
    /**
     * Set by the first goToNextPage call. Later calls from the ad callback or a timer return
     * early, so only one next page is started.
     */
    public boolean hasNavigated;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {
        // No-op: do not allow back while the splash screen is visible.
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hides the status and navigation bars for the full-screen splash.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBar.init();
        getSwipeBackLayout().setEnableGesture(false);

        // The callback's success flag is ignored, so a failed fetch still counts as received and
        // the flow continues.
        AppUtil.fetchUpdateParams(new AppUtil.UpdateCallback() {
            @Override
            public void onResult(boolean success) {
                resultReceived = true;
                if (tenseCityChecked) {
                    // runOnUiThread moves the check onto the main thread, whichever thread
                    // delivers this callback.
                    runOnUiThread(() -> checkVersionAndPrivacy());
                }
            }
        });

        // Its result values are not used; only the moment it arrives matters for the order of the
        // launch steps.
        BFYMethod.getTenseCity("YOUR_APP_ID",
                "YOUR_APP_SECRET", "yingyongbao",
                new BFYMethodListener.ITenseCityCallback() {
                    @Override
                    public void onShowResult(boolean success, boolean show,
                                             String title, String imageUrl) {
                        if (resultReceived) {
                            runOnUiThread(() -> checkVersionAndPrivacy());
                        } else {
                            tenseCityChecked = true;
                        }
                    }
                });
    }

    /**
     * Opens the sex selection page on first use, otherwise the main page.
     */
    public final void goToNextPage() {
        if (hasNavigated) {
            return;
        }
        hasNavigated = true;
        // When AppSwitch.isSetupSkipped() is true the user goes straight to MainActivity and
        // isFirstUse is left untouched. Otherwise the flag defaults to true and is cleared before
        // SexActivity starts, so the setup pages appear on one launch only.
        if (!AppSwitch.isSetupSkipped() && SPUtils.getInstance().getBoolean("isFirstUse", true)) {
            SPUtils.getInstance().put("isFirstUse", false);
            startActivity(new Intent(this, SexActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The splash finishes, so back from the next page does not return here.
        finish();
    }

    public final void checkVersionAndPrivacy() {
        // container is null before binding and after the binding clears it, so a callback arriving
        // then does nothing.
        if (container == null || started) {
            return;
        }
        started = true;
        // Only the exact string "true" turns on the permission path; a missing value gives "", and
        // the permission request is skipped.
        MyApplication.getInstanceSynchronized().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String savedVersion = PreferenceUtil.getString("app_version", "");
        // Consent is asked again whenever the stored version is empty or differs from AppUtils.getAppVersionName(),
        // that is on first run and after each update.
        if (TextUtils.isEmpty(savedVersion) || !savedVersion.equals(AppUtils.getAppVersionName())) {
            PermissionUtil.requestConsent(this, new ActionListener() {
                @Override
                public void onConfirm() {
                    // On this path ads are initialised only after consent. The version is stored
                    // so the prompt is not shown again until the version changes.
                    MyApplication.getInstanceSynchronized().initAd();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (!MyApplication.getInstanceSynchronized().applyInitPermission) {
                        // Without the permission path the phone-state flag is stored as false, and
                        // initAndLoadAd later passes it to BFYMethod.setPhoneState.
                        PreferenceUtil.put("PhoneState", false);
                        waitForOaid();
                    } else {
                        requestPermissions();
                    }
                }

                @Override
                public void onCancel() {
                    // Declining consent closes the splash without navigating anywhere.
                    finish();
                }
            });
        } else {
            // When consent was already given for this version, permissions are not requested again
            // and the flow goes straight to waiting for the config.
            MyApplication.getInstanceSynchronized().initAd();
            waitForOaid();
        }
    }

    public final void requestPermissions() {
        // When all permissions are already held, the request is skipped and PhoneState is stored
        // as true directly. Otherwise onRequestPermissionsResult continues the flow.
        if (!PermissionUtil.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 0x523);
        } else {
            PreferenceUtil.put("PhoneState", true);
            initAndLoadAd();
        }
    }

    public final void waitForOaid() {
        // configReady is polled every 500 ms for up to 8 s. For example, if it turns true at the
        // third tick, the ad loads about 1 s in and the timer is cancelled.
        if (MyApplication.getInstanceSynchronized().configReady) {
            initAndLoadAd();
        } else {
            oaidTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MyApplication.getInstanceSynchronized().configReady) {
                        if (oaidTimer != null) {
                            initAndLoadAd();
                            oaidTimer.cancel();
                        }
                        oaidTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // After 8 s without the config, "error" is stored under oaid_ and configReady
                    // is forced to true, so the launch is not held up.
                    SPStaticUtils.put("oaid_", "error");
                    MyApplication.getInstanceSynchronized().configReady = true;
                    initAndLoadAd();
                }
            }.start();
        }
    }

    public final void initAndLoadAd() {
        // PhoneState defaults to false when neither the permission path nor the consent path
        // stored it.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_" + "android",
                false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        // When shouldShowAd() is false, the user waits a fixed 1 s before moving on.
        if (AppUtil.shouldShowAd()) {
            adTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks are skipped until both ad SDK checks report initialisation; if 10 s
                    // pass without that, onFinish moves on without an ad.
                    if (BFYAdMethod.isNotInitAd() || !BFYAdMethod.isTTInit()) {
                        return;
                    }
                    if (adTimer != null) {
                        final boolean show = AppSwitch.isAdLimited() || BFYConfig.getTenseCity();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SplashAdHelper.showSplashAd(SplashActivity.this, container, show, new SplashAdListener() {
                                    @Override
                                    public void skipNextPager() {
                                        goToNextPage();
                                    }
                                });
                            }
                        });
                        // Cancelling stops onFinish from also calling goToNextPage; from here only
                        // the ad's skip callback navigates.
                        adTimer.cancel();
                    }
                    adTimer = null;
                }

                @Override
                public void onFinish() {
                    goToNextPage();
                }
            }.start();
        } else {
            new Handler().postDelayed(this::goToNextPage, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the binding has been cleared by the time the result arrives, the flow stops here.
        if (container == null) {
            return;
        }
        // An empty permissions array, which the platform delivers when the request is interrupted,
        // leads to no further step here.
        if (permissions.length != 0) {
            if (requestCode == 0x523) {
                // Ads load whether or not permission was granted. Only a granted READ_PHONE_STATE
                // sets PhoneState to true, and the storage permissions have no effect on it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.put("PhoneState", true);
                }
                initAndLoadAd();
            }
        }
    }
}
