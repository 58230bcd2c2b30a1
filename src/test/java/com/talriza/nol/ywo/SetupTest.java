package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.find;
import static com.talriza.nol.ywo.Screens.idle;
import static com.talriza.nol.ywo.Screens.next;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.common.UserPrefs;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    @Before
    public void clearPrefs() {
        // utilcode keeps its SharedPreferences in a static map, which outlives one test's app.
        SPUtils.getInstance().clear();
    }

    @Test
    public void sexAndAgePagesStoreTheProfileThenOpenMain() {
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        tap(sex, R.id.tvNext);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(next(sex));
        tap(sex, R.id.clFemale);
        tap(sex, R.id.tvNext);
        Intent intent = shadowOf(sex).getNextStartedActivity();
        assertEquals(AgeWeightActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("female", intent.getStringExtra("selectSex"));
        tap(sex, R.id.tvSkip);
        assertEquals(MainActivity.class.getName(), next(sex));

        AgeWeightActivity page = Robolectric.buildActivity(AgeWeightActivity.class, intent).setup().get();
        idle(100);
        View picker = find(page, R.id.pickerAge);
        TextView tvAge = find(page, R.id.tvAge);
        assertEquals("20", tvAge.getText().toString());
        float[] xs = {200, 150, 80, 80};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, i * 300L, actions[i], xs[i], 10, 0));
        }
        idle(1000);
        assertEquals("30", tvAge.getText().toString());
        tap(page, R.id.tvBeginUse);
        assertEquals(30, UserPrefs.getAge());
        assertEquals(55, UserPrefs.getWeight());
        assertEquals(160, UserPrefs.getHeight());
        assertEquals(2, UserPrefs.getSex());
        assertTrue(UserPrefs.hasProfile());
        assertEquals(MainActivity.class.getName(), next(page));
    }

    @Test
    public void webPageLoadsTermsOrPrivacyUrl() {
        String[] urls = {"service-protocol.html", "index-cn.html?appId=YOUR_APP_ID"};
        for (int page = 1; page <= 2; page++) {
            NetWebActivity web = Robolectric.buildActivity(NetWebActivity.class,
                    new Intent().putExtra("pageValue", page)).setup().get();
            WebView view = (WebView) ((LinearLayout) find(web, R.id.lnWeb)).getChildAt(0);
            assertTrue(shadowOf(view).getLastLoadedUrl().endsWith(urls[page - 1]));
            assertEquals(web.getString(page == 1 ? R.string.terms_of_use : R.string.privacy_policy),
                    ((TextView) find(web, R.id.tvTitle)).getText().toString());
        }
    }
}
