/*
 * Application entry point that keeps a static reference to itself and initialises the utility,
 * Realm and remote config libraries at startup. initConfig sets up the config library right away
 * when an OAID is cached. If none is cached, it sets up the library without one and again after
 * the OAID lookup completes. configReady turns true once the OAID-carrying setup has run. initAd
 * reads the same cached OAID, so the ad library gets one only after initConfig has stored it.
 */
package com.talriza.nol.ywo.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;

import app.util.common.AppUtil;
import app.util.common.OaidHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;

public class MyApplication extends Application {

    public static MyApplication instance;

    public static boolean hasNewVersion = false;

    public String oaid = "";
    public boolean configReady = false;
    public boolean applyInitPermission = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any class in them loads, which is why this runs
        // here, ahead of onCreate.
        MultiDex.install(base);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static synchronized MyApplication getInstanceSynchronized() {
        return instance;
    }


    public void initAd() {
        // An empty value and the "error" marker written by a failed lookup are both left out.
        String oaid = SPStaticUtils.getString("oaid_", "");
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Android ID requests are turned on only when the config parameter reportUserData equals
        // the string true exactly.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, AppUtil.getAdConfigJson(), false);
    }

    public final void initConfig() {
        String oaidSp = SPStaticUtils.getString("oaid_", "");
        if (oaidSp.equals("")) {
            // No cached OAID yet: init without it, then init again once it has been fetched
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);
            OaidHelper helper = new OaidHelper(new OaidHelper.IdCallback() {
                @Override
                public void onOaid(@NonNull String oaidValue) {
                    SPStaticUtils.put("oaid_", oaidValue);
                    oaid = oaidValue;

                    // The lookup callback may arrive off the main thread, so the second init and
                    // the flag update are posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", oaid, MyApplication.getInstance());
                        configReady = true;
                    });
                }

                @Override
                public void onError(@NonNull String error) {
                    // Caching "error" records the failure, so later launches take the else branch
                    // and skip the lookup.
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", oaid, MyApplication.getInstance());
                        configReady = true;
                    });
                }
            });
            helper.getDeviceIds(this);
        } else {
            // On later launches the cached value, whether a real OAID or "error", is passed
            // straight through, and the flag is set synchronously.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);
            configReady = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initConfig, whose posted callbacks read it through getInstance.
        instance = this;
        Utils.init(this);
        io.realm.Realm.init(this);
        initConfig();
    }

}
