/*
 * Loads the reminder from UserPrefs, lets the user change it, and writes it back on save. initData
 * fills three pickers whose values are array indexes, and builds separate weekly and monthly day
 * lists. Picks in each list survive switching between them through showDays. The monthly field
 * records which list is visible, and save encodes only that list's picks. save then stores every
 * field, schedules through NoticeReceiver and closes the screen.
 */
package com.talriza.nol.ywo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.talriza.nol.ywo.adapter.WeekAdapter;

import app.util.common.UserPrefs;
import app.util.common.core.model.WeekItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Measuring reminder: picks the time (hour 1..12, minute, am/pm) and the days, weekly (Monday..
 * Sunday) or monthly (1..31), and stores them in UserPrefs. The reminder is for VIP users: others
 * keep their choice and are sent to the pro page.
 */
public class NewNoticeActivity extends BaseActivity {
    public NumberPicker npHour;
    public NumberPicker npMinute;
    public NumberPicker npAmPm;
    public TextView tvWeekly;
    public TextView tvMonthly;
    public RecyclerView rvDays;
    /**
     * Both lists stay alive for the whole screen, so picks made in one mode are still there after
     * switching away and back.
     */
    public List<WeekItem> weekItems = new ArrayList<>();
    public List<WeekItem> monthItems = new ArrayList<>();
    /**
     * Set by showDays to match the visible list; save reads it to choose which list to encode.
     */
    public boolean monthly;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        npHour = findViewById(R.id.npNoticeHour);
        npMinute = findViewById(R.id.npNoticeMinute);
        npAmPm = findViewById(R.id.npNoticeAmPm);
        tvWeekly = findViewById(R.id.tvNoticeWeekly);
        tvMonthly = findViewById(R.id.tvNoticeMonthly);
        rvDays = findViewById(R.id.rvNoticeDays);

        // Index i shows i + 1, so the stored hour 0..11 appears as 1..12.
        String[] hours = new String[12];
        for (int i = 0; i < 12; i++) {
            hours[i] = String.valueOf(i + 1);
        }
        // Index equals the minute, zero-padded: index 5 shows "05".
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format(Locale.US, "%02d", i);
        }
        setupPicker(npHour, hours);
        setupPicker(npMinute, minutes);
        setupPicker(npAmPm, getResources().getStringArray(R.array.views_am_pm));

        // A reminder counts as stored only when its time text is non-empty; otherwise the stored
        // hour, minute, am/pm, days and monthly flag are all ignored.
        boolean stored = !TextUtils.isEmpty(UserPrefs.getNoticeTime());
        // Without a stored reminder the pickers start at 8:00 am.
        npHour.setValue(stored ? UserPrefs.getNoticeHour() : 7);
        npMinute.setValue(stored ? UserPrefs.getNoticeMinute() : 0);
        npAmPm.setValue(stored ? UserPrefs.getNoticeAmPm() : 0);

        monthly = stored && UserPrefs.isNoticeMonthly();
        // An empty days string splits to a single "" entry, which matches no day number, so every
        // day starts unselected.
        List<String> days = stored ? Arrays.asList(UserPrefs.getNoticeDays().split(",")) : new ArrayList<>();
        String[] weekNames = getResources().getStringArray(R.array.views_week_days);
        for (int i = 0; i < 7; i++) {
            // Weekday i is stored as i + 1 (Monday 1 .. Sunday 7), and is selected only when the
            // stored reminder was weekly.
            weekItems.add(new WeekItem(weekNames[i], !monthly && days.contains(String.valueOf(i + 1))));
        }
        for (int i = 1; i <= 31; i++) {
            monthItems.add(new WeekItem(String.valueOf(i), monthly && days.contains(String.valueOf(i))));
        }
        // Seven columns put the week on one row and the 31 month days on five rows (4 x 7 = 28,
        // plus 3).
        rvDays.setLayoutManager(new GridLayoutManager(this, 7));
        showDays(monthly);

        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        tvWeekly.setOnClickListener(v -> showDays(false));
        tvMonthly.setOnClickListener(v -> showDays(true));
        findViewById(R.id.tvSave).setOnClickListener(v -> save());

        // Android 13+ shows notifications only with the user's permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    /**
     * The picker value is the index into values (0 .. length - 1). Blocking descendant focus keeps
     * the picker's inner text field from taking focus.
     */
    public final void setupPicker(NumberPicker picker, String[] values) {
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the week or month days. WeekAdapter picks its item layout when creating holders, so
     * each switch sets a new adapter.
     */
    public final void showDays(boolean showMonth) {
        monthly = showMonth;
        final List<WeekItem> items = showMonth ? monthItems : weekItems;
        // WeekItem does not override equals, so indexOf finds this exact object and gives the row
        // to redraw after its flag flips.
        rvDays.setAdapter(new WeekAdapter(items, (position, weekItem) -> {
            weekItem.selected = !weekItem.selected;
            rvDays.getAdapter().notifyItemChanged(items.indexOf(weekItem));
        }));
        styleToggle(tvWeekly, !showMonth);
        styleToggle(tvMonthly, showMonth);
    }

    public final void styleToggle(TextView view, boolean on) {
        view.setBackgroundResource(on ? R.drawable.shape_bg_orange_corner : R.drawable.shape_bg_light_alpha_corner);
        view.setTextColor(on ? Color.WHITE : ContextCompat.getColor(this, R.color.bg_FF435C));
    }

    /**
     * Encodes the visible list's picks as comma-separated 1-based numbers. For example, Monday and
     * Wednesday picked in weekly mode give "1,3", and days 1 and 15 in monthly mode give "1,15".
     * Picks in the hidden list are not saved.
     */
    public final void save() {
        int hour = npHour.getValue();
        int minute = npMinute.getValue();
        int amPm = npAmPm.getValue();
        StringBuilder days = new StringBuilder();
        List<WeekItem> items = monthly ? monthItems : weekItems;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                if (days.length() > 0) {
                    days.append(',');
                }
                days.append(i + 1);
            }
        }
        UserPrefs.setNoticeHour(hour);
        UserPrefs.setNoticeMinute(minute);
        UserPrefs.setNoticeAmPm(amPm);
        UserPrefs.setNoticeDays(days.toString());
        UserPrefs.setNoticeMonthly(monthly);
        // The time text is written after the hour, minute, am/pm, days and mode, and before
        // scheduling. A non-empty value is what initData later reads as a stored reminder.
        UserPrefs.setNoticeTime(String.format(Locale.US, "%02d:%02d", NoticeReceiver.storedHourOfDay(), minute));
        NoticeReceiver.schedule(this);
        // The reminder is stored and scheduled before this check, so a non-VIP user's choice is
        // kept when the pro page opens. The screen finishes in both cases.
        if (UserPrefs.isVip()) {
            ToastUtils.showShort(R.string.views_saved);
        } else {
            startProVip("click_pro_notice", "notice");
        }
        finish();
    }
}
