package app.util.common;

import com.blankj.utilcode.util.SPUtils;

/**
 * The user's stored data (profile, VIP state, first-run flags and the reminder time), kept in the
 * default SharedPreferences of utilcode's SPUtils.
 */
public class UserPrefs {

    /**
     * The key strings are the names stored on the device; renaming one loses the value already
     * saved under it.
     */
    public static final String KEY_VIP = "isVip";
    public static final String KEY_AGE = "userAge";
    public static final String KEY_WEIGHT = "userWeight";
    public static final String KEY_HEIGHT = "userHeight";
    public static final String KEY_SEX = "userSex";
    public static final String KEY_INFO_COMPLETED = "isInfoCompleted";
    public static final String KEY_GUIDE_SHOWN = "isGuideShown";
    public static final String KEY_PROTOCOL_SHOWING = "isProtocolShowing";
    public static final String KEY_NOTICE_TIME = "noticeTime";
    public static final String KEY_NOTICE_HOUR = "noticeHour";
    public static final String KEY_NOTICE_MINUTE = "noticeMinute";
    public static final String KEY_NOTICE_AM_PM = "noticeAmPm";
    public static final String KEY_NOTICE_DAYS = "noticeDays";
    public static final String KEY_NOTICE_MONTHLY = "isNoticeMonthly";

    public static boolean isVip() {
        // false until setVip(true) has been stored.
        return SPUtils.getInstance().getBoolean(KEY_VIP, false);
    }

    public static void setVip(boolean vip) {
        SPUtils.getInstance().put(KEY_VIP, vip);
    }

    /** Age in years, 0 while unset. */
    public static int getAge() {
        return SPUtils.getInstance().getInt(KEY_AGE, 0);
    }

    /**
     * No range check; callers pass the value they collected.
     */
    public static void setAge(int age) {
        SPUtils.getInstance().put(KEY_AGE, age);
    }

    /** Weight in kg, 0 while unset. */
    public static int getWeight() {
        return SPUtils.getInstance().getInt(KEY_WEIGHT, 0);
    }

    public static void setWeight(int weight) {
        SPUtils.getInstance().put(KEY_WEIGHT, weight);
    }

    /** Height in cm, 0 while unset. */
    public static int getHeight() {
        return SPUtils.getInstance().getInt(KEY_HEIGHT, 0);
    }

    public static void setHeight(int height) {
        SPUtils.getInstance().put(KEY_HEIGHT, height);
    }

    /** 1 male, 2 female, 0 unset. */
    public static int getSex() {
        return SPUtils.getInstance().getInt(KEY_SEX, 0);
    }

    public static void setSex(int sex) {
        SPUtils.getInstance().put(KEY_SEX, sex);
    }

    /** Marks the profile (sex, age, weight, height) as filled in. */
    public static void setInfoCompleted(boolean completed) {
        SPUtils.getInstance().put(KEY_INFO_COMPLETED, completed);
    }

    public static boolean hasProfile() {
        // True only after setInfoCompleted(true); the single profile fields are not checked here.
        return SPUtils.getInstance().getBoolean(KEY_INFO_COMPLETED, false);
    }

    /** Settings shows the personal data card once the profile is filled in. */
    public static boolean isShowPersonData() {
        return hasProfile();
    }

    /** Whether the first-run measuring guide has been shown. */
    public static boolean isGuideShown() {
        return SPUtils.getInstance().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setGuideShown() {
        SPUtils.getInstance().put(KEY_GUIDE_SHOWN, true);
    }

    /** Whether the state dialog still shows its protocol note; true until the first state pick. */
    public static boolean isProtocolShowing() {
        // Defaults to true, unlike the other flags, so a fresh install shows the note.
        return SPUtils.getInstance().getBoolean(KEY_PROTOCOL_SHOWING, true);
    }

    public static void setProtocolShowing(boolean showing) {
        SPUtils.getInstance().put(KEY_PROTOCOL_SHOWING, showing);
    }

    /** The reminder time as text, "" when no reminder is set. */
    public static String getNoticeTime() {
        // NewNoticeActivity reads the other notice fields only when this is non-empty.
        return SPUtils.getInstance().getString(KEY_NOTICE_TIME, "");
    }

    public static void setNoticeTime(String time) {
        SPUtils.getInstance().put(KEY_NOTICE_TIME, time);
    }

    /** Reminder hour 0..11, shown as +1 (1..12). */
    public static int getNoticeHour() {
        // This is the picker index, not the hour of day: 7 with am (0) shows as 8 am, and 11 with
        // pm shows as 12 pm.
        return SPUtils.getInstance().getInt(KEY_NOTICE_HOUR, 0);
    }

    public static void setNoticeHour(int hour) {
        SPUtils.getInstance().put(KEY_NOTICE_HOUR, hour);
    }

    /** Reminder minute 0..59. */
    public static int getNoticeMinute() {
        return SPUtils.getInstance().getInt(KEY_NOTICE_MINUTE, 0);
    }

    public static void setNoticeMinute(int minute) {
        SPUtils.getInstance().put(KEY_NOTICE_MINUTE, minute);
    }

    /** 0 am, 1 pm. */
    public static int getNoticeAmPm() {
        return SPUtils.getInstance().getInt(KEY_NOTICE_AM_PM, 0);
    }

    public static void setNoticeAmPm(int amPm) {
        SPUtils.getInstance().put(KEY_NOTICE_AM_PM, amPm);
    }

    /** Comma-separated day numbers: 1..7 (Monday..Sunday) weekly, 1..31 monthly; "" for none. */
    public static String getNoticeDays() {
        // For example, "1,3,5" weekly is Monday, Wednesday and Friday.
        return SPUtils.getInstance().getString(KEY_NOTICE_DAYS, "");
    }

    public static void setNoticeDays(String days) {
        SPUtils.getInstance().put(KEY_NOTICE_DAYS, days);
    }

    public static boolean isNoticeMonthly() {
        // Decides which range the numbers in getNoticeDays belong to.
        return SPUtils.getInstance().getBoolean(KEY_NOTICE_MONTHLY, false);
    }

    public static void setNoticeMonthly(boolean monthly) {
        SPUtils.getInstance().put(KEY_NOTICE_MONTHLY, monthly);
    }
}
