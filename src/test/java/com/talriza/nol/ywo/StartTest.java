package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.find;
import static com.talriza.nol.ywo.Screens.idle;
import static com.talriza.nol.ywo.Screens.next;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void clearPrefs() {
        // utilcode keeps its SharedPreferences in a static map, which outlives one test's app.
        SPUtils.getInstance().clear();
    }

    @Test
    public void firstRunAsksConsentThenSetupAndLaterGoesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        tap(splash, R.id.tvConsentAgree);
        idle(1500);
        assertEquals(SexActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        assertNull(find(again, R.id.tvConsentAgree));
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        tap(splash, R.id.tvConsentDecline);
        idle(1500);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }
}
