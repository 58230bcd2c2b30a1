// Stand-in for the maker's SDK service calls (com.bafenyi.zh.bafenyilib.BFYMethod): store page,
// share sheet, web pages, update check and statistics, with no maker server behind them.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.ToastUtils;

/** The SDK's static services. */
public class BFYMethod {

    public static final String URL_PRIVACY = "https://appvendor.example/privacy.html";
    public static final String URL_USER_AGREEMENT = "https://appvendor.example/agreement.html";
    public static final String URL_FEEDBACK = "https://appvendor.example/feedback.html";
    public static final String URL_MORE_APP = "https://appvendor.example/more-apps.html";

    public static boolean phoneState;

    /** Restricted-city check: answers at once, not restricted. */
    public static void getTenseCity(String appId, String secret, String channel,
                                    BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(true, false, "", "");
    }

    /** Opens the app's store page. */
    public static void score(Activity activity) {
        openStorePage(activity);
    }

    /** Opens a share sheet with the app's name. */
    public static void share(Activity activity) {
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appName);
        activity.startActivity(Intent.createChooser(send, appName));
    }

    /** Opens WebActivity with the page of that type. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url;
        String title;
        switch (type) {
            case UrlTypePrivacy:
                url = URL_PRIVACY;
                title = "隐私政策";
                break;
            case UrlTypeUserAgreement:
                url = URL_USER_AGREEMENT;
                title = "用户协议";
                break;
            case UrlTypeFeedBack:
                url = URL_FEEDBACK;
                title = "意见反馈";
                break;
            default:
                url = URL_MORE_APP;
                title = "更多应用";
                break;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    /** Answers at once: an update only when the published version is newer than the installed one. */
    public static void getUpdateType(boolean a, boolean b, BFYMethodListener.GetUpdateResult callback) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        callback.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** Updates go through the store page. */
    public static void updateApk(Activity activity) {
        openStorePage(activity);
    }

    /** Statistics report: no statistics service here, so nothing is sent. */
    public static void report(Activity activity, String event) {
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    /** The ad service is off. */
    public static boolean isShowAdState() {
        return false;
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    public static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用商店");
        }
    }
}
