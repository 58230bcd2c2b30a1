/*
 * Robolectric tests for the heart-rate history screen. Each test writes records into the default
 * Realm with store, builds HistoryActivity, and then reads the activity's adapter, RecyclerView,
 * calendar schemes and empty view directly. They check what the selected day lists, which days are
 * marked, and what swipe deletion, delete-all, opening a record and the measure button do, against
 * both Realm and the screen.
 */
package com.talriza.nol.ywo;

import static com.talriza.nol.ywo.Screens.idle;
import static com.talriza.nol.ywo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talriza.nol.ywo.adapter.HistoryAdapter;
import com.talriza.nol.ywo.bean.HeartRateEntity;

import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.MonthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void clearPrefs() {
        // utilcode keeps its SharedPreferences in a static map, which outlives one test's app.
        SPUtils.getInstance().clear();
    }

    /**
     * Writes one record at the given hour of the given day, in its own transaction. It sets the
     * hour on the caller's Calendar, so that object keeps the change. The rate is 60 + hour, so a
     * record stored at hour 12 has rate 72.
     */
    private static HeartRateEntity store(Realm realm, Calendar day, int hour) {
        day.set(Calendar.HOUR_OF_DAY, hour);
        realm.beginTransaction();
        HeartRateEntity e = realm.createObject(HeartRateEntity.class);
        e.setTime(day.getTimeInMillis());
        e.setDate(new SimpleDateFormat("yyyy.MM.dd").format(day.getTime()));
        e.setRate(60 + hour);
        e.setPulseType(1);
        e.setAge(30);
        e.setSex(1);
        e.setWeight(60);
        e.setHeight(170);
        e.setBeats("[70,80]");
        e.setChartData("[70,80]");
        realm.commitTransaction();
        return e;
    }

    /**
     * Day key in yyyyMMdd form, compared below with the calendar's scheme keys; two records of one
     * day give one key.
     */
    private static String key(HeartRateEntity e) {
        return new SimpleDateFormat("yyyyMMdd").format(e.getTime());
    }

    /** Taps the row's swipe-menu delete item (the second item of the right menu). */
    private static void swipeDelete(HistoryActivity a) {
        // Row 0 is the first listed record; idle(1000) gives the deletion time to finish before
        // the caller asserts.
        View row = a.rvContent.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup menu = row.findViewById(R.id.swipe_right);
        menu.getChildAt(1).performClick();
        idle(1000);
    }

    @Test
    public void historyListsDaysDeletesOpensAndMeasures() {
        Realm realm = Realm.getDefaultInstance();
        // Two records today, at 8 and 12 o'clock, and one three days back; only today's two should
        // be listed at start.
        HeartRateEntity morning = store(realm, Calendar.getInstance(), 8);
        HeartRateEntity noon = store(realm, Calendar.getInstance(), 12);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -3);
        HeartRateEntity old = store(realm, before, 10);

        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle(100);
        // Today is shown first with its records newest first, so noon is row 0 and its score is 72
        // (60 + 12).
        assertEquals(2, a.adapter.getItemCount());
        assertSame(noon, a.adapter.entities.get(0));
        assertSame(morning, a.adapter.entities.get(1));
        HistoryAdapter.ViewHolder first = (HistoryAdapter.ViewHolder) a.rvContent.findViewHolderForAdapterPosition(0);
        assertEquals("72", first.tvScore.getText().toString());
        // The marked days form a set: today's two records give one key, the older day the other.
        assertEquals(new HashSet<>(Arrays.asList(key(morning), key(old))), a.calendarView.schemes.keySet());
        assertEquals(View.GONE, a.lnEmpty.getVisibility());

        // Deleting row 0 removes noon from Realm, 3 records to 2, and from the list, leaving
        // morning.
        swipeDelete(a);
        assertEquals(2, realm.where(HeartRateEntity.class).findAll().size());
        assertEquals(1, a.adapter.getItemCount());
        assertSame(morning, a.adapter.entities.get(0));

        ((HistoryAdapter.ViewHolder) a.rvContent.findViewHolderForAdapterPosition(0)).clRootView.performClick();
        // Tapping a row starts DetailActivity with the record as the heartRateEntity extra; its
        // time is compared rather than the object.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(morning.getTime(), ((HeartRateEntity) intent.getParcelableExtra("heartRateEntity")).getTime());

        // ivDelete then tvDelete clears every record, the three-day-old one included, so no day
        // stays marked and the empty view shows.
        tap(a, R.id.ivDelete);
        tap(a, R.id.tvDelete);
        assertTrue(realm.where(HeartRateEntity.class).findAll().isEmpty());
        assertTrue(a.calendarView.schemes.isEmpty());
        assertEquals(View.VISIBLE, a.lnEmpty.getVisibility());

        tap(a, R.id.tvClickMeasure);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /** Taps the day's cell in the month grid, as a user would. */
    private static void tapDay(HistoryActivity a, Calendar day) {
        // Finds the day's index in the grid's days list and touches the centre of that cell:
        // column index % 7, row index / 7. For index 10 that is column 3, row 1, so x is 3.5 cell
        // widths and y 1.5 cell heights. A down and an up at one point act as a tap.
        MonthView grid = a.calendarView.monthView;
        int index = grid.days.indexOf(a.createCalendarDay(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
        float x = index % 7 * grid.mItemWidth + grid.mItemWidth / 2f;
        float y = index / 7 * grid.mItemHeight + grid.mItemHeight / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    @Test
    public void deletingTheDaysLastRecordEmptiesTheListAndUnmarksTheDay() {
        Realm realm = Realm.getDefaultInstance();
        HeartRateEntity today = store(realm, Calendar.getInstance(), 9);
        // Yesterday, or tomorrow on the 1st, so that the day is in the shown month.
        Calendar other = Calendar.getInstance();
        other.add(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        HeartRateEntity old = store(realm, other, 9);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle(100);
        // Selecting the other day lists only its one record.
        tapDay(a, other);
        assertSame(old, a.adapter.entities.get(0));
        // Removing that day's last record leaves today's record in Realm, hides the list, shows
        // the empty view and drops the day's mark.
        swipeDelete(a);
        assertEquals(1, realm.where(HeartRateEntity.class).findAll().size());
        assertEquals(View.VISIBLE, a.lnEmpty.getVisibility());
        assertEquals(View.GONE, a.rvContent.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList(key(today))), a.calendarView.schemes.keySet());
    }
}
