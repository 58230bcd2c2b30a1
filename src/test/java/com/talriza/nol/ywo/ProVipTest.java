/*
 * Tests the pro purchase screen. PayUtil's test flag decides whether a purchase goes through, and
 * the payType extra decides where a successful one leads. Prefs are cleared before each test and
 * the flag is reset after, since it is set through a static call.
 */
package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.util.common.UserPrefs;
import com.blankj.utilcode.util.SPUtils;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProVipTest {

    /**
     * Builds ProVipActivity with the given payType extra and runs it to the resumed state.
     */
    static ActivityController<ProVipActivity> open(String payType) {
        return Robolectric.buildActivity(ProVipActivity.class, new Intent().putExtra("payType", payType)).setup();
    }

    @Before
    public void fresh() {
        SPUtils.getInstance().clear();
    }

    @After
    public void unpaid() {
        PayUtil.setPaidForTest(false);
    }

    @Test
    public void payingMakesVipAndRoutesByPayType() {
        UserPrefs.setNoticeTime("09:05");
        ActivityController<ProVipActivity> c = open("notice");
        ProVipActivity a = c.get();
        tap(a, R.id.tvOpenProNow);
        // Unpaid, the buy button neither makes the user VIP nor starts a screen.
        assertFalse(UserPrefs.isVip());
        assertNull(shadowOf(a).getNextStartedActivity());
        // With no active network, restore shows toast_no_net; its text is read from the toast
        // view's message TextView.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(a, R.id.tvRestore);
        assertEquals(a.getString(R.string.toast_no_net), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        // Leaving the notice-route screen without buying clears the saved notice time.
        c.pause().stop().destroy();
        assertEquals("", UserPrefs.getNoticeTime());

        PayUtil.setPaidForTest(true);
        a = open("notice").get();
        tap(a, R.id.tvOpenProNow);
        assertTrue(UserPrefs.isVip());
        // Paid from the notice route, the user becomes VIP, SettingActivity opens with isVip and
        // this screen finishes. From the detail route it returns RESULT_OK with isVip instead.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVip", false));
        assertTrue(a.isFinishing());

        a = open("detail").get();
        tap(a, R.id.tvOpenProNow);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isVip", false));
        assertTrue(a.isFinishing());
    }
}
