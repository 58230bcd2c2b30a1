// Stand-in for the maker's ad library (com.bfy.adlibrary.BFYAdMethod): an ad service with no fill,
// so every show call answers through its error callback.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallback;

/** Ad service: initialisation is kept, no ad is ever filled. */
public class BFYAdMethod {

    public static String oaid;
    public static boolean requestAndroidId;
    public static boolean initialised;

    public static void setOAID(String value) {
        oaid = value;
    }

    public static void setIsRequestAndroidId(boolean request) {
        requestAndroidId = request;
    }

    public static void initAd(Context context, String appName, boolean a, String adJson, boolean b) {
        initialised = true;
    }

    public static boolean isNotInitAd() {
        return !initialised;
    }

    public static boolean isTTInit() {
        return initialised;
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", 0);
    }

    public static void showRewardVideoAd(Activity activity, boolean b, String adServer, String adJson,
                                         RewardVideoAdCallBack callback) {
        callback.onErrorRewardVideo(false, "no ad", 0, false);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    SplashAdCallback callback) {
        callback.error(false, "no ad", 0);
    }
}
