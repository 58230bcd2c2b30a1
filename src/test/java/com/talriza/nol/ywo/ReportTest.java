package com.talriza.nol.ywo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talriza.nol.ywo.adapter.RatingAdapter;
import com.talriza.nol.ywo.bean.HeartRateEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import com.blankj.utilcode.util.SPUtils;

import app.util.common.PulseHelper;
import app.util.common.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static ActivityController<DetailActivity> open(int age, int rate, int type) {
        HeartRateEntity e = new HeartRateEntity();
        e.setSex(1);
        e.setAge(age);
        e.setWeight(60);
        e.setHeight(170);
        e.setRate(rate);
        e.setPulseType(type);
        e.setBeats("[70,80,90]");
        e.setChartData("[60,70,65]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("heartRateEntity", e);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    /** utilcode keeps its SharedPreferences across tests, so the VIP flag is cleared both ways. */
    @Before
    @After
    public void clearPrefs() {
        SPUtils.getInstance().clear();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void reportComputesEveryPanelAndShowsTheChartOnlyToVip() {
        ActivityController<DetailActivity> controller = open(30, 80, 1);
        DetailActivity a = controller.get();
        String male = a.getString(R.string.male_sex);
        assertEquals("80", text(a.tvScore));
        assertTrue(text(a.tvHighBpm).contains("90"));
        assertTrue(text(a.tvLowBpm).contains("70"));
        // (80 - 70) * 0.8 = 8 over the 30..49 mean of 18
        assertEquals("26", text(a.tvHighBloodPercent));
        assertEquals(a.getString(R.string.blood_tip_high, male, "8%"), text(a.tvHighBloodTip));
        assertEquals("43.2", text(a.tvLungScore));
        assertEquals(a.getString(R.string.mean_age, "32-38"), text(a.tvLungMeanAge));
        // 80 / 70 * 1500; 1714 / 1500 is 14% above
        assertEquals("1714", text(a.tvFatScore));
        assertTrue(text(a.tvFatTip).endsWith("14%"));
        // (13.7*60 + 5*170 - 6.8*30 + 66) * 1.15 = 1764 against 15.2*60 + 680 = 1592
        assertEquals(a.getString(R.string.metabolize_tip, "1764", a.getString(R.string.higher), "10%"),
                text(a.tvMetabolizeTip));
        assertEquals(a.getString(R.string.pressure_normal), text(a.tvPressureState));
        RatingAdapter rating = (RatingAdapter) a.rvOtherAge.getAdapter();
        assertEquals(10, rating.getItemCount());
        assertEquals(5, rating.selectedCount);
        assertEquals(a.getString(R.string.other_age_tip, "50%", male, "30~49", "5"), text(a.tvOtherAgeTip));
        assertEquals(Arrays.asList(60f, 70f, 65f), a.lineChart.getValues());
        assertEquals(View.VISIBLE, a.ivChartNoVip.getVisibility());
        assertEquals(View.GONE, a.lineChart.getVisibility());

        UserPrefs.setVip(true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, a.lineChart.getVisibility());
        assertEquals(View.GONE, a.ivChartNoVip.getVisibility());
    }

    @Test
    public void healthLevelZonesAreInclusivePerState() {
        int[][] zones = {{1, 60, 100}, {2, 45, 90}, {3, 60, 120}, {4, 90, 160}};
        for (int[] z : zones) {
            assertEquals(1, PulseHelper.getHealthLevel(z[1] - 1, z[0]));
            assertEquals(2, PulseHelper.getHealthLevel(z[1], z[0]));
            assertEquals(2, PulseHelper.getHealthLevel(z[2], z[0]));
            assertEquals(3, PulseHelper.getHealthLevel(z[2] + 1, z[0]));
        }
    }

    @Test
    public void ageBandsSetLungRangeAndRatesOutsideTheBandPinTheRank() {
        // age, rate just outside the band's floor (rank 9) or top (rank 1), lung range, band, rank
        Object[][] cases = {{29, 59, "40-46", "18~29", 9}, {30, 101, "32-38", "30~49", 1},
                {49, 59, "32-38", "30~49", 9}, {50, 96, "30-35", "50~69", 1},
                {69, 54, "30-35", "50~69", 9}, {70, 91, "26-28", "70岁以上", 1},
                {17, 49, "26-28", "70岁以上", 9}};
        for (Object[] c : cases) {
            DetailActivity a = open((int) c[0], (int) c[1], 1).get();
            int rank = (int) c[4];
            assertEquals(a.getString(R.string.mean_age, c[2]), text(a.tvLungMeanAge));
            assertEquals(a.getString(R.string.other_age_tip, rank == 1 ? "90%" : "10%",
                    a.getString(R.string.male_sex), c[3], String.valueOf(rank)), text(a.tvOtherAgeTip));
            assertEquals(rank, ((RatingAdapter) a.rvOtherAge.getAdapter()).selectedCount);
        }
        // under 18 has no base metabolism to compare with: 13.7*60 + 5*170 - 6.8*17 + 66 = 1622
        DetailActivity a = open(17, 49, 1).get();
        assertEquals(a.getString(R.string.metabolize_tip, "1622", a.getString(R.string.low), "0%"),
                text(a.tvMetabolizeTip));
    }

    @Test
    public void bloodPressureLowTipBelowBaseFloorAtZeroAndExerciseCap() {
        DetailActivity a = open(30, 60, 1).get();
        String lowTip = a.getString(R.string.blood_tip_low, a.getString(R.string.male_sex));
        // 18 - 8 = 10 would be the normal band, but a rate below the base reads low
        assertEquals("10", text(a.tvHighBloodPercent));
        assertEquals(lowTip, text(a.tvHighBloodTip));
        a = open(25, 60, 1).get();
        assertEquals("0", text(a.tvHighBloodPercent));
        assertEquals(lowTip, text(a.tvHighBloodTip));
        // exercise: 18 + (95 - 90) * 0.8 = 22, capped to 55 above 90 bpm
        a = open(30, 95, 3).get();
        assertEquals("55", text(a.tvHighBloodPercent));
        assertEquals(a.getString(R.string.blood_tip_high, a.getString(R.string.male_sex), "37%"),
                text(a.tvHighBloodTip));
    }
}
