/*
 * Saves a daily reminder twice through NewNoticeActivity, fires the scheduled alarm each time and
 * counts notifications, then checks the stored days and the time SettingActivity shows. Round 0
 * picks only a day other than today, so firing posts nothing. Round 1 adds today, so one
 * notification follows.
 */
package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.find;
import static com.talriza.nol.ywo.Screens.idle;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.util.common.UserPrefs;
import com.blankj.utilcode.util.SPUtils;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Before
    public void fresh() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void savedReminderShowsInSettingsAndNotifiesOnChosenDaysOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        UserPrefs.setVip(true);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; adding 5 mod 7 maps Monday 2 to 0 and
        // Sunday 1 to 6. other is three days on, so it is never today.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 .. Sunday 6
        int other = (today + 3) % 7;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int round = 0; round < 2; round++) {
            NewNoticeActivity n = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
            idle(100);
            RecyclerView days = find(n, R.id.rvNoticeDays);
            if (round == 0) {
                ((NumberPicker) find(n, R.id.npNoticeHour)).setValue(8);
                ((NumberPicker) find(n, R.id.npNoticeMinute)).setValue(5);
                ((NumberPicker) find(n, R.id.npNoticeAmPm)).setValue(1);
                days.getChildAt(other).performClick();
            } else {
                // The second screen shows the hour saved in round 0.
                assertEquals(8, ((NumberPicker) find(n, R.id.npNoticeHour)).getValue());
                days.getChildAt(today).performClick();
            }
            tap(n, R.id.tvSave);
            ShadowAlarmManager.ScheduledAlarm alarm =
                    shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Hour picker value 8, minute 5 and the am/pm picker on 1 are expected to give 21:05,
            // which settings shows as 9:05 pm.
            assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, at.get(Calendar.MINUTE));
            // Firing the alarm's PendingIntent runs the reminder; the number of posted
            // notifications must equal the round.
            alarm.operation.send();
            idle(100);
            assertEquals(round, shadowOf(nm).size());
        }
        // Days are stored 1-based, ascending and comma-joined, so today 2 and other 5 give "3,6".
        assertEquals(Math.min(today, other) + 1 + "," + (Math.max(today, other) + 1), UserPrefs.getNoticeDays());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("9:05 pm", ((TextView) find(s, R.id.tvNoticeTime)).getText().toString());
    }
}
