package com.talriza.nol.ywo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/**
 * Test support: lets the app's time pass, finds what is on screen and taps it as a user would.
 */
final class Screens {

    private Screens() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The last shown view with this id in the window, so a dialog overlay wins over the page below. */
    static <V extends View> V find(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        V found = view.getId() == id ? (V) view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V child = find(group.getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    static void tap(Activity activity, int id) {
        View view = find(activity, id);
        assertNotNull("not on screen: " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle(100);
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
