/*
 * Keeps a daily reminder going with a one-shot alarm that sets itself again. schedule gets the
 * next trigger from nextTime and storedHourOfDay, then sets an RTC_WAKEUP alarm that broadcasts
 * back to this receiver. onReceive checks the VIP flag, the stored time and isChosenDay, posts
 * through showNotification, then calls schedule again. All settings are read from UserPrefs, and
 * the receiver keeps no state between broadcasts. Each call uses the same request code and
 * explicit intent, so each schedule call replaces or cancels the one pending alarm.
 */
package com.talriza.nol.ywo;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.common.UserPrefs;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Posts the measuring reminder. An alarm fires daily at the stored time; the notification is shown
 * for VIP users on the chosen days (none chosen = every day), then the next alarm is set.
 */
public class NoticeReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "heart_rate_notice";
    /**
     * A fixed id, so a later reminder replaces an earlier one still shown instead of stacking.
     */
    public static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A time cleared after the alarm was set still brings one broadcast here, and the
        // empty-time check then keeps the notice back.
        if (UserPrefs.isVip() && !TextUtils.isEmpty(UserPrefs.getNoticeTime()) && isChosenDay(Calendar.getInstance())) {
            showNotification(context);
        }
        // Runs on every broadcast, shown or not, because the alarm is one-shot. Without it the
        // reminder would stop after the first firing, and a day that is not chosen still leads on
        // to the next day's alarm.
        schedule(context);
    }

    /**
     * Sets the alarm for the next time matching the stored hour, minute and am/pm, or cancels it
     * when no reminder time is stored.
     */
    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent give the same PendingIntent on each call,
        // which is how cancel below finds the alarm set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NoticeReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        if (TextUtils.isEmpty(UserPrefs.getNoticeTime())) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        long triggerAt = nextTime(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setAndAllowWhileIdle lets the alarm fire during Doze on API 23 and above; set is the
            // older call.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /** The first moment after now at the stored time of day. */
    public static long nextTime(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, storedHourOfDay());
        calendar.set(Calendar.MINUTE, UserPrefs.getNoticeMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Using <= makes the result strictly later than now. With 20:30 stored, now 21:00 or
        // exactly 20:30:00.000 gives tomorrow 20:30, and now 19:00 gives today 20:30.
        if (calendar.getTimeInMillis() <= now) {
            // Adding to DAY_OF_MONTH rolls over into the next month or year, so Jan 31 becomes Feb
            // 1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /** The stored hour as 0..23: index 0..11 stands for 1..12 o'clock; 12 am is 0:00 and 12 pm is 12:00. */
    public static int storedHourOfDay() {
        // Example: index 7 with pm (1) gives 8 % 12 + 12 = 20. Index 11 gives 12 % 12 = 0, so 0
        // for am and 12 for pm. Index 0 with am gives 1.
        return (UserPrefs.getNoticeHour() + 1) % 12 + (UserPrefs.getNoticeAmPm() == 1 ? 12 : 0);
    }

    /** Weekly days are 1 = Monday .. 7 = Sunday, monthly days 1..31. */
    public static boolean isChosenDay(Calendar day) {
        String days = UserPrefs.getNoticeDays();
        if (TextUtils.isEmpty(days)) {
            return true;
        }
        int today;
        if (UserPrefs.isNoticeMonthly()) {
            today = day.get(Calendar.DAY_OF_MONTH);
        } else {
            int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK counts Sunday = 1 to Saturday = 7. This shifts Monday to 1 and moves
            // Sunday to 7, so Wednesday (4) becomes 3.
            today = dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
        }
        // Entries are compared as text, so they must be bare numbers such as "1,3,5". A monthly
        // "31" matches nothing in shorter months.
        List<String> chosen = Arrays.asList(days.split(","));
        return chosen.contains(String.valueOf(today));
    }

    public static void showNotification(Context context) {
        // Channels exist only from API 26. Creating an existing channel id again does not add a
        // second channel, so this runs on every notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.views_notice_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SplashActivity.class);
        // A receiver's context is not an activity, so starting SplashActivity from it needs a new
        // task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        // Auto-cancel removes the notice once it is tapped, and tapping opens SplashActivity
        // through contentIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.views_notice_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static int immutableFlag() {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get no extra flag. Both
        // PendingIntents in this class OR this value in.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
