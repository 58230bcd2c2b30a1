/*
 * Robolectric tests of heart-rate measurement in MainActivity. measuring() fills the profile
 * prefs, grants the camera, taps the start view and checks that frames are being received. feed
 * then pushes a synthetic NV21 frame through the shadow camera's preview callback and idles. Tests
 * follow the readings, the state choice and saved report, the no-finger and no-beat dialogs,
 * cancel, and the permission prompts. beatCountingRules instead sets the activity's counting
 * fields directly and calls onFrame, and averageRedIsTheClampedMean checks the colour helper on
 * its own.
 */
package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.find;
import static com.talriza.nol.ywo.Screens.idle;
import static com.talriza.nol.ywo.Screens.next;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talriza.nol.ywo.bean.HeartRateEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import app.util.common.UserPrefs;
import app.util.common.YuvUtil;
import io.realm.Realm;

// app classes are not instrumented by default; this lets Robolectric's clock drive MainActivity's System.currentTimeMillis
@Config(instrumentedPackages = "com.talriza.nol.ywo.MainActivity")
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    @Before
    public void clearPrefs() {
        // utilcode keeps its SharedPreferences in a static map, which outlives one test's app.
        SPUtils.getInstance().clear();
    }

    /** NV21 640x480 frame: Y plane y, V/U plane v (red = y + 1.402 * (v - 128)). */
    static byte[] frame(int y, int v) {
        // A 640x480 NV21 frame holds 307200 Y bytes followed by half as many interleaved V/U
        // bytes, 460800 in all, and both chroma bytes get v. With y 200 and v 164, red is 200 +
        // 1.402 * 36, about 250.
        byte[] f = new byte[640 * 480 * 3 / 2];
        Arrays.fill(f, 0, 640 * 480, (byte) y);
        Arrays.fill(f, 640 * 480, f.length, (byte) v);
        return f;
    }

    /**
     * Starts a measurement as a user would. Profile prefs and the guide flag are set before the
     * activity is built, and camera permission is granted. Every media source is given a 2000 ms
     * duration and no preparation delay, so the shadow media player can play the activity's sound.
     */
    static MainActivity measuring() {
        UserPrefs.setInfoCompleted(true);
        UserPrefs.setAge(30);
        UserPrefs.setSex(1);
        UserPrefs.setWeight(70);
        UserPrefs.setHeight(175);
        UserPrefs.setGuideShown();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        tap(a, R.id.ivBgView);
        // Tapping ivBgView registers the activity as the camera's frame callback and shows the
        // detect-state panel.
        assertSame(a, a.cameraHelper.frameCallback);
        assertEquals(View.VISIBLE, a.clDetectState.getVisibility());
        return a;
    }

    static void feed(MainActivity a, byte[] f) {
        // Each frame is followed by idle(100), so in the loops below eight frames span the 0.8 s
        // beat spacing.
        shadowOf(a.cameraHelper.camera).invokePreviewCallback(f);
        idle(100);
    }

    @Test
    public void coveredLensMeasuresAndSavesReportForChosenState() {
        MainActivity a = measuring();
        // R 250, a darker 240 frame every 8th: a beat each 0.8 s
        for (int i = 0; i < 200; i++) {
            // Frame 7 of every 8 has y 190, red about 240. A beat each 0.8 s is 75 bpm; the check
            // at frame 50 allows 50 to 110.
            feed(a, frame(i % 8 == 7 ? 190 : 200, 164));
            if (i == 50) {
                int bpm = Integer.parseInt(a.tvBpmResult.getText().toString());
                assertTrue("bpm " + bpm, bpm >= 50 && bpm <= 110);
                assertTrue(a.circleBarView.getProgressNum() > 0);
                assertFalse(a.lineChart.getValues().isEmpty());
            }
        }
        idle(400);
        // After 200 frames the state choice appears. Asking for the report before choosing a state
        // only toasts and starts nothing.
        assertNotNull(find(a, R.id.flRegular));
        tap(a, R.id.flCreateProfessionReport);
        assertEquals(a.getString(R.string.toast_select_measure_state), ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        tap(a, R.id.flRegular);
        // The saved rate is the integer mean of beatValues, so readings 75 and 80 would give 155 /
        // 2 = 77. Pulse type 1 follows the regular state, and exactly one record is written to
        // Realm.
        List<Integer> values = new ArrayList<>(a.beatValues);
        int sum = 0;
        for (int v : values) sum += v;
        assertFalse(values.isEmpty());
        tap(a, R.id.flCreateProfessionReport);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        HeartRateEntity e = intent.getParcelableExtra("heartRateEntity");
        assertEquals(sum / values.size(), e.getRate());
        assertEquals(1, e.getPulseType());
        assertEquals(1, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
    }

    @Test
    public void noFingerAndNoBeatShowHelpAndCancelStops() {
        MainActivity a = measuring();
        // Red 50 counts as no finger. After 10 s the help dialog shows with the preview stopped
        // and frames detached, and closing it restarts both.
        feed(a, frame(50, 128));
        idle(10000);
        assertNotNull(find(a, R.id.dlgNoFingerClose));
        assertFalse(a.cameraHelper.previewing);
        assertNull(a.cameraHelper.frameCallback);
        tap(a, R.id.dlgNoFingerClose);
        assertTrue(a.cameraHelper.previewing);
        assertSame(a, a.cameraHelper.frameCallback);

        // covered but constant: no beat until half time
        for (int i = 0; i < 105; i++) feed(a, frame(220, 128));
        // 105 frames, about 10.5 s, of constant red 220 give no beat, so the guide dialog shows
        // and measuring stops with progress back at 0.
        assertNotNull(find(a, R.id.dlgGuideClose));
        assertTrue(a.beatValues.isEmpty());
        assertFalse(a.measuring);
        assertEquals(0, a.circleBarView.getProgressNum());
        assertNull(a.cameraHelper.frameCallback);
        tap(a, R.id.dlgGuideClose);
        assertSame(a, a.cameraHelper.frameCallback);

        // cancel stops the frames and the pending no-finger countdown
        feed(a, frame(50, 128));
        // Idling 10.5 s, past the 10 s wait seen above, then shows no no-finger dialog.
        tap(a, R.id.tvCancel);
        assertNull(a.cameraHelper.frameCallback);
        assertEquals("0", a.tvBpmResult.getText().toString());
        assertEquals(View.INVISIBLE, a.clDetectState.getVisibility());
        idle(10500);
        assertNull(find(a, R.id.dlgNoFingerClose));
    }

    @Test
    public void cameraPermissionExplainedThenSettingsThenToast() {
        // Without granted permission, tvAllow requests CAMERA with request code 1, and the denial
        // is fed to onRequestPermissionsResult by hand. The next resume offers settings
        // (tvOpenNow) instead of the explanation. Once that is dismissed, a later resume shows
        // neither, and tapping to measure only adds one toast and attaches no frame callback.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        idle(100);
        tap(a, R.id.tvAllow);
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1, a.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        c.pause().resume();
        idle(100);
        assertNull(find(a, R.id.tvAllow));
        assertNotNull(find(a, R.id.tvOpenNow));
        tap(a, R.id.ivDismiss);
        assertNull(find(a, R.id.tvOpenNow));
        c.pause().resume();
        int toasts = ShadowToast.shownToastCount();
        tap(a, R.id.ivBgView);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(find(a, R.id.tvOpenNow));
        assertNull(find(a, R.id.tvAllow));
        assertNull(a.cameraHelper.frameCallback);
    }

    /** One frame equal to the rolling average, after a window of ms holding the given beats. */
    static void window(MainActivity a, double beats, long ms) {
        // Sets beatCount and startTime so that ms have passed in the current window, then calls
        // onFrame directly. A reading is beats * 60000 / ms, so 3 beats over 2000 ms give 90 bpm.
        a.beatCount = beats;
        a.startTime = ShadowSystem.currentTimeMillis() - ms;
        a.onFrame(frame(220, 128), 640, 480);
    }

    @Test
    public void beatCountingRules() {
        MainActivity a = measuring();
        feed(a, frame(220, 128)); // starts the sound
        // With every sample at 220, the rolling average equals each frame's red, so onFrame adds
        // no beat of its own.
        Arrays.fill(a.redSamples, 220);
        window(a, 3, 1999); // an equal frame is no beat, a short window no reading
        assertEquals(3, a.beatCount, 0);
        assertTrue(a.beatValues.isEmpty());
        a.currentTone = MainActivity.FrameColor.RED;

        // Readings of 30 and 180 bpm are rejected, yet the window still restarts: startTime
        // becomes now and beatCount 0.
        for (int beats : new int[]{1, 6}) { // 30 and 180 bpm
            window(a, beats, 2000);
            assertTrue(a.beatValues.isEmpty());
            assertEquals(ShadowSystem.currentTimeMillis(), a.startTime);
            assertEquals(0, a.beatCount, 0);
        }

        // With 60 already in the history, 90 gives the shown value (60 + 90) / 2 = 75, which is
        // appended to beatValues.
        a.beatHistory[0] = 60;
        a.beatIndex = 1;
        window(a, 3, 2000);
        assertEquals(Arrays.asList(75), a.beatValues);
        assertEquals("75", a.tvBpmResult.getText().toString());
        assertEquals(0, a.beatCount, 0);

        System.arraycopy(new int[]{170, 60, 90}, 0, a.beatHistory, 0, 3);
        a.beatIndex = 3;
        window(a, 4, 2000); // 120 replaces the oldest, 170
        // With 120 in 170's slot, the mean is (120 + 60 + 90) / 3 = 90.
        assertEquals(Integer.valueOf(90), a.beatValues.get(1));

        Arrays.fill(a.beatHistory, 0);
        a.beatIndex = 0;
        window(a, 5, 2000); // 150
        assertEquals(Arrays.asList(75, 90, 130), a.beatValues);
        assertEquals("130", a.tvBpmResult.getText().toString());
        // The tone set to RED before the readings is unchanged by them.
        assertEquals(MainActivity.FrameColor.RED, a.currentTone);

        a.resetMeasureState(); // a new run averages none of the last run's readings
        window(a, 3, 2000);
        assertEquals("90", a.tvBpmResult.getText().toString());
    }

    @Test
    public void averageRedIsTheClampedMean() {
        // Y and V/U of 255 give red 255 + 1.402 * 127, about 433, clamped to 255.
        assertEquals(255, YuvUtil.averageRed(frame(255, 255), 640, 480));
        byte[] f = frame(200, 128);
        // top half: y 0, v 0 -> red -179 clamped to 0; bottom half red 200
        Arrays.fill(f, 0, 640 * 240, (byte) 0);
        // Each chroma row serves two image rows, so zeroing the first 120 chroma rows covers the
        // top 240 image rows. Half the pixels at 0 and half at 200 average 100.
        Arrays.fill(f, 640 * 480, 640 * 480 + 640 * 120, (byte) 0);
        assertEquals(100, YuvUtil.averageRed(f, 640, 480));
    }
}
