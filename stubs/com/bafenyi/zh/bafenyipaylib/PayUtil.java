// Stand-in for the maker's billing library (com.bafenyi.zh.bafenyipaylib.PayUtil): no payment
// service is reachable, so it answers unpaid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;

/** Billing: unpaid, unless a test has called setPaidForTest(true). */
public class PayUtil {

    /** Set only by tests, to stand for a paid order; the app never sets it. */
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Looks for a paid order of the VIP item: none found unless the test flag is on. */
    public static void checkOrderForHome(Application application, Activity activity, String appId, String secret,
                                         String vipKey, String vipKeyLocalized, String money, boolean b,
                                         PaySuccessCallback callback) {
        if (paidForTest) {
            callback.onSuccess();
        }
    }

    public static void pay(Activity activity, String money, PaySuccessCallback callback) {
        answer(callback);
    }

    public static void restorePay(Activity activity, PaySuccessCallback callback) {
        answer(callback);
    }

    public static void answer(PaySuccessCallback callback) {
        if (paidForTest) {
            callback.onSuccess();
        } else {
            ToastUtils.showShort("暂不支持支付");
        }
    }

    public interface PaySuccessCallback {
        void onSuccess();
    }
}
