package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.find;
import static com.talriza.nol.ywo.Screens.next;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.util.common.UserPrefs;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.blankj.utilcode.util.SPUtils;
import com.talriza.nol.ywo.view.ScrollPickerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void fresh() {
        SPUtils.getInstance().clear();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void settingsOpenPagesAndProfileEditsSexAndAge() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = c.get();
        tap(s, R.id.cardAbout);
        assertEquals(AboutActivity.class.getName(), next(s));
        tap(s, R.id.cardNotice);
        assertEquals(NewNoticeActivity.class.getName(), next(s));
        tap(s, R.id.clOpenPro);
        assertEquals(ProVipActivity.class.getName(), next(s));
        assertNull(find(s, R.id.cardPersonData));
        UserPrefs.setInfoCompleted(true);
        c.pause().resume();
        assertNotNull(find(s, R.id.cardPersonData));

        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(p, R.id.cardSex);
        tap(p, R.id.ivSure); // nothing chosen yet: nothing is stored
        assertEquals(0, UserPrefs.getSex());
        tap(p, R.id.clMale);
        tap(p, R.id.ivSure);
        assertEquals(1, UserPrefs.getSex());
        assertEquals(p.getString(R.string.male), text(p.tvSex));
        assertNull(find(p, R.id.clMale));
        tap(p, R.id.cardAge);
        ScrollPickerView<?> picker = find(p, R.id.scrollPicker);
        picker.setSelectedPosition(39);
        tap(p, R.id.ivSure);
        assertEquals(40, UserPrefs.getAge());
        assertEquals("40" + p.getString(R.string.age_unit), text(p.tvAge));
    }

    @Test
    public void aboutShowsVersionOnSixQuickTapsChecksUpdateAndOpensPolicy() throws Exception {
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity a = c.get();
        assertTrue(text(a.tvVersion).contains("1.0.0"));
        for (int i = 0; i < 11; i++) {
            if (i == 5) {
                Thread.sleep(500); // the app reads the wall clock
            }
            a.cl_about.performClick();
            assertEquals(i < 10 ? View.INVISIBLE : View.VISIBLE, a.tvVersion.getVisibility());
        }

        tap(a, R.id.flUpdate);
        assertEquals(a.getString(R.string.toast_latest_version),
                text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));
        assertNotNull(find(a, R.id.viewTag));
        tap(a, R.id.flPrivacyPolicy);
        assertEquals(WebActivity.class.getName(), next(a));
        c.pause().resume();
        assertNull(find(a, R.id.viewTag));
    }
}
