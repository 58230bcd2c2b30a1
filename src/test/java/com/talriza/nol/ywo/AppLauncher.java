/*
 * Drives the app through a back stack kept by hand. launch finds the launcher activity and starts
 * it, then runs settle and screen. settle advances the main looper in 100 ms steps and calls host
 * after each, and screen records the result. Each -Dtaps name repeats tap, settle and screen. host
 * turns what the app queued (activity starts, permission requests, finishes, new SurfaceViews)
 * into lifecycle calls through start, finish, answerPermissions, stop and destroy. All of these
 * edit the shared stack list, whose last entry is the visible screen.
 */
package com.talriza.nol.ywo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start command, not a test: runs the app in its host, Robolectric, as a phone does from the
 * launcher icon, then taps the views named in -Dtaps=id1,id2,... one after the other.
 * <pre>mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dtaps=id1,id2</pre>
 * It plays the system's part only: the back stack (starts, finishes, results, the manifest's launch modes;
 * FLAG_ACTIVITY_NEW_TASK pushes like any start), the surface callbacks, media info for sound, and a user who
 * allows every permission request. Each screen: its activity's name on stdout and target/screens/NN-Name.png.
 * An exception from the app ends the run as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The action and extras that Activity.requestPermissions puts on the intent it starts for
     * result. host recognises that intent by this action and answers it instead of starting
     * anything.
     */
    static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The who tag under which an activity routes a dispatched result to its permission callback
     * rather than to onActivityResult.
     */
    static final String PERMISSIONS_WHO = "@android:requestPermissions:";
    /**
     * Looper time in ms. STEP_MS is the looper step. QUIET_MS is the quiet time that ends settle
     * once nothing is scheduled. BUSY_QUIET_MS is the longer quiet time that ends it even with
     * tasks pending. MAX_MS caps each settle.
     */
    static final long STEP_MS = 100, QUIET_MS = 3000, BUSY_QUIET_MS = 12000, MAX_MS = 60000;

    /** One activity on the back stack. */
    static class Entry {
        public ActivityController<? extends Activity> controller;
        public Activity activity;
        /**
         * -1 when the activity was not started for a result; finish reports back only for codes of
         * 0 or more.
         */
        public int requestCode;
        /**
         * The activity that started this one; it receives the result if it is still on the stack.
         */
        public Entry caller;
        /**
         * True after pause and stop, so they are not called twice, and a return restarts the
         * activity before resuming it.
         */
        public boolean stopped;
    }

    public final List<Entry> stack = new ArrayList<>();
    /**
     * An identity set of SurfaceViews that have already had surfaceCreated and surfaceChanged.
     * stop removes them, so a screen coming back gets these calls again.
     */
    public final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the default uncaught-exception handler on whichever thread crashed and read on
     * the test thread in host, hence volatile.
     */
    public volatile Throwable backgroundCrash;
    /**
     * screens numbers the PNG files and SCREEN lines. toasts counts the shown toasts already
     * printed.
     */
    public int screens, toasts;
    public long settledMs;

    @Test
    public void launch() throws Throwable {
        // Exceptions on other threads would otherwise go unseen by the test. host rethrows the
        // recorded one on its next pass.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> backgroundCrash = e);
        // Every media source reports a 2000 ms duration, so the shadow player can prepare and play
        // whatever the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Clears the previous run's PNGs so that the numbered files match this run.
        for (File f : dir.listFiles()) f.delete();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            // The first launcher activity resolved is the one started.
            main.setClassName(app.getPackageName(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            System.out.println("APP " + app.getClass().getName() + ", launcher " + found.get(0).activityInfo.name);
            start(main, -1, null);
            settle();
            screen();
            // With no -Dtaps the empty string splits into one blank name, which the next line
            // skips.
            for (String name : System.getProperty("taps", "").split(",")) {
                if (name.trim().isEmpty()) continue;
                tap(name.trim());
                settle();
                screen();
            }
        } catch (Throwable e) {
            System.out.println("APP CRASH: " + e);
            e.printStackTrace(System.out);
            throw e;
        }
    }

    Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    static String name(Entry e) {
        return e.activity.getClass().getSimpleName();
    }

    /** Lets the app's time pass, doing the host's part, until it waits for the user (or MAX_MS). */
    void settle() throws Throwable {
        long quiet = 0;
        // Also stops early once the stack is empty, because the app has then closed.
        for (long t = 0; t < MAX_MS && !stack.isEmpty(); t += STEP_MS) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(Duration.ofMillis(STEP_MS));
            // Any host action restarts the quiet count, since a new screen or result may post more
            // work.
            quiet = host() ? 0 : quiet + STEP_MS;
            settledMs = t + STEP_MS;
            boolean empty = looper.isIdle() && looper.getNextScheduledTaskTime().isZero();
            // Example: an app with a repeating 1 s timer never empties the looper, so settle
            // returns after 12 s with no host work. An idle app returns after 3 s.
            if (quiet >= QUIET_MS && (empty || quiet >= BUSY_QUIET_MS)) return;
        }
    }

    /** The system's part after the app ran: starts, finishes, surfaces. True if anything happened. */
    boolean host() throws Throwable {
        boolean any = false, changed = true;
        while (changed && !stack.isEmpty()) {
            if (backgroundCrash != null) throw backgroundCrash;
            changed = false;
            // Only the top activity's queued starts are read, and it becomes the caller of each
            // new entry.
            Entry caller = top();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult s; (s = shadowOf(caller.activity).getNextStartedActivityForResult()) != null; ) {
                // Pops the matching entry from the application-wide queue too, so that queue does
                // not build up.
                shadowOf(app).getNextStartedActivity();
                // Prepending reverses the order in which the queue hands the starts out, before
                // they are handled.
                started.add(0, s);
            }
            for (ShadowActivity.IntentForResult s : started) {
                if (ASK_PERMISSIONS.equals(s.intent.getAction())) answerPermissions(caller, s);
                else start(s.intent, s.requestCode, caller);
                changed = true;
            }
            // Iterates over a copy because finish removes entries from stack.
            for (Entry e : new ArrayList<>(stack)) {
                if (e.activity.isFinishing()) {
                    finish(e);
                    changed = true;
                }
            }
            Entry e = top();
            if (e != null) {
                for (View v : views(e.activity.getWindow().getDecorView(), new ArrayList<>())) {
                    // Needs width > 0, so only views already laid out count. surfaces.add returns
                    // false for views already handled, which skips them.
                    if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && surfaces.add((SurfaceView) v)) {
                        System.out.println("SURFACE " + v.getWidth() + "x" + v.getHeight() + " created (" + name(e) + ")");
                        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                            c.surfaceCreated(holder);
                            c.surfaceChanged(holder, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
                        }
                        changed = true;
                    }
                }
            }
            // Runs what the lifecycle and surface callbacks posted before the next pass looks for
            // further starts or finishes.
            if (changed) shadowOf(Looper.getMainLooper()).idle();
            any |= changed;
        }
        return any;
    }

    /** Starts the intent's activity on top, as the system does; other apps' screens are not shown. */
    void start(Intent intent, int requestCode, Entry caller) throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = intent.getComponent();
        // An implicit intent is resolved through the package manager, as the system would resolve
        // it.
        if (cn == null) {
            ResolveInfo ri = pm.resolveActivity(intent, 0);
            cn = ri == null ? null : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        // For outside screens nothing is pushed and no result comes back.
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("START " + intent + ": another app's screen, not shown");
            return;
        }
        ActivityInfo info = pm.getActivityInfo(cn, 0); // not in the manifest: the app crashes, as on a phone
        int flags = intent.getFlags();
        // singleInstance counts as singleTask, and both also act as singleTop when an instance is
        // reused.
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        Entry same = null;
        // Keeps the last match, which is the highest instance on the stack.
        for (Entry e : stack) if (e.activity.getClass().getName().equals(cn.getClassName())) same = e;
        // Example: with stack A,B,C, starting B with FLAG_ACTIVITY_CLEAR_TOP but not single-top
        // destroys C, then B, and puts a fresh B on A. With singleTop, B stays and gets
        // onNewIntent.
        if (same != null && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (singleTop && same == top()))) {
            while (top() != same) destroy(top());
            if (singleTop) {
                System.out.println("NEW INTENT " + name(same));
                // Pause, then the new intent, then restart if stopped, then resume: the platform's
                // order around onNewIntent.
                if (!same.stopped) same.controller.pause();
                same.controller.newIntent(intent);
                if (same.stopped) same.controller.restart();
                same.controller.resume().topActivityResumed(true);
                same.stopped = false;
                return;
            }
            destroy(same);
        }
        Entry below = top();
        // The screen below pauses before the new one is created and stops only after the new one
        // is set up, as on a device.
        if (below != null && !below.stopped) below.controller.pause();
        Entry e = new Entry();
        e.requestCode = requestCode;
        e.caller = caller;
        e.controller = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), intent);
        e.activity = e.controller.get();
        // Lets getCallingActivity in the new activity name its caller when a result is expected.
        if (caller != null && requestCode >= 0) shadowOf(e.activity).setCallingActivity(caller.activity.getComponentName());
        stack.add(e);
        System.out.println("START " + name(e) + (requestCode >= 0 ? " for result " + requestCode : ""));
        // Creates, starts and resumes the activity and makes it visible.
        e.controller.setup();
        if (below != null) stop(below);
    }

    /** The finished activity goes; the one below comes back with the result, if one was asked for. */
    void finish(Entry e) {
        boolean wasTop = e == top();
        System.out.println("FINISH " + name(e));
        destroy(e);
        Entry back = top();
        // Only the screen that becomes visible again restarts. Finishing an entry below the top
        // leaves the top as it is.
        if (wasTop && back != null && back.stopped) back.controller.restart();
        if (e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
            ShadowActivity result = shadowOf(e.activity);
            // A null who routes the stored result code and data to the caller's onActivityResult,
            // which happens before the caller resumes below.
            shadowOf(e.caller.activity).internalCallDispatchActivityResult(null, e.requestCode, result.getResultCode(), result.getResultIntent());
        }
        if (back == null) System.out.println("APP CLOSED (no activity left)");
        else if (wasTop) {
            back.controller.resume().topActivityResumed(true);
            back.stopped = false;
            System.out.println("BACK TO " + name(back));
        }
    }

    /** The permission screen, answered by a user who allows everything asked. */
    void answerPermissions(Entry asker, ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        if (names == null) names = new String[0];
        System.out.println("PERMISSIONS " + String.join(", ", names) + " (" + name(asker) + "): allowed");
        shadowOf(app).grantPermissions(names);
        // An all-zero int array means every permission is granted, since
        // PackageManager.PERMISSION_GRANTED is 0.
        Intent data = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[names.length]);
        // The asker pauses and resumes around the result, as it would behind a permission dialog.
        asker.controller.pause();
        shadowOf(asker.activity).internalCallDispatchActivityResult(PERMISSIONS_WHO, request.requestCode, Activity.RESULT_OK, data);
        asker.controller.resume().topActivityResumed(true);
    }

    /** Leaves the screen: paused and stopped, its surfaces destroyed. */
    void stop(Entry e) {
        if (e.stopped) return;
        // Surfaces are torn down before the activity pauses. Taking them out of the set lets host
        // create them again when the screen returns.
        for (View v : views(e.activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof SurfaceView && surfaces.remove(v)) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceDestroyed(holder);
            }
        }
        e.controller.pause().stop();
        e.stopped = true;
    }

    void destroy(Entry e) {
        // Destroy always follows pause and stop, and stop skips them when already done.
        stop(e);
        e.controller.destroy();
        stack.remove(e);
    }

    static List<View> views(View v, List<View> out) {
        // Pre-order: a parent comes before its children, so later matches lie deeper or are drawn
        // later.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** A user's tap on the view with that id name: the topmost shown one on the current screen. */
    void tap(String idName) {
        Entry e = top();
        // getIdentifier gives 0 for an unknown name, which the log line below reports.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View hit = null;
        if (e != null && id != 0) {
            // The last shown match wins, which is the one drawn on top.
            for (View v : views(e.activity.getWindow().getDecorView(), new ArrayList<>())) if (v.getId() == id && v.isShown()) hit = v;
        }
        if (hit == null) {
            System.out.println("TAP " + idName + ": not on screen" + (id == 0 ? " (no such id)" : ""));
            return;
        }
        System.out.println("TAP " + idName + " on " + name(e));
        // Clickable views get performClick directly. Others, such as views that handle raw touches
        // themselves, get a down and up pair at their centre.
        if (hit.isClickable()) {
            hit.performClick();
            return;
        }
        int[] at = new int[2];
        hit.getLocationInWindow(at);
        // Window coordinates are what the decor view expects for a dispatched event.
        float x = at[0] + hit.getWidth() / 2f, y = at[1] + hit.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = e.activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Prints the top activity's name and new toasts, and writes the screen as a PNG. */
    void screen() throws Exception {
        List<Toast> shown = shadowOf(app).getShownToasts();
        // Advancing the saved count prints each toast only once across calls.
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            StringBuilder text = new StringBuilder();
            if (t.getView() != null) {
                for (View v : views(t.getView(), new ArrayList<>())) if (v instanceof TextView) text.append(((TextView) v).getText());
            } else {
                // A toast without a view keeps its text in a private field of its shadow, read
                // here by reflection.
                text.append((String) ReflectionHelpers.getField(shadowOf(t), "text"));
            }
            System.out.println("TOAST " + text);
        }
        Entry e = top();
        if (e == null) {
            System.out.println("SCREEN " + ++screens + ": none (the app has closed)");
            return;
        }
        View decor = e.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Example: screen 3 showing SplashActivity is written as 03-SplashActivity.png.
        File png = new File("target/screens", String.format("%02d-%s.png", ++screens, name(e)));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + screens + ": " + name(e) + " (after " + settledMs / 1000.0 + " s) -> " + png.getPath());
    }
}
