/*
 * Shows the detail screen for one stored pulse measurement. initData reads a HeartRateEntity from
 * the launching Intent and finishes at once if it is missing. Otherwise it builds the chart helper
 * and calls refreshAllViews, which runs every bind method against the shared heartRate field. Each
 * bind method turns sex, age, weight, height, rate and pulse type into text, icons and layout
 * weights, mostly through fixed age bands and PulseHelper lookups. Clicking a locked item logs an
 * event and opens ProVipActivity with request code 1; a RESULT_OK reply with isVip true rebinds
 * the whole screen.
 */
package com.talriza.nol.ywo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriza.nol.ywo.adapter.RatingAdapter;
import com.talriza.nol.ywo.bean.HeartRateEntity;

import app.util.common.DialogHelper;
import app.util.common.LineChartHelper;
import app.util.common.PulseHelper;
import app.util.common.UserPrefs;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.tvFatMeanAge)
    public TextView tvFatMeanAge;
    @BindView(R.id.tvLungMeanAge)
    public TextView tvLungMeanAge;
    @BindView(R.id.tvHighBloodMeanAge)
    public TextView tvHighBloodMeanAge;
    @BindView(R.id.clVipState)
    public ConstraintLayout clVipState;
    @BindView(R.id.clNoVip)
    public ConstraintLayout clNoVip;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvHighBpm)
    public TextView tvHighBpm;
    @BindView(R.id.tvLowBpm)
    public TextView tvLowBpm;
    @BindView(R.id.tvMetabolizeTip)
    public TextView tvMetabolizeTip;
    @BindView(R.id.rvOtherAge)
    public RecyclerView rvOtherAge;
    @BindView(R.id.tvOtherAgeTip)
    public TextView tvOtherAgeTip;
    @BindView(R.id.tvPressureState)
    public TextView tvPressureState;
    @BindView(R.id.tvPressureTip)
    public TextView tvPressureTip;
    @BindView(R.id.ivPressureState)
    public ImageView ivPressureState;
    /**
     * Set only in initData from the "heartRateEntity" extra, and read by every bind method.
     * initData finishes before any binding when it is null, so the bind methods never check it
     * again.
     */
    public HeartRateEntity heartRate;
    @BindView(R.id.ivHighBloodState)
    public ImageView ivHighBloodState;
    @BindView(R.id.ivFatState)
    public ImageView ivFatState;
    @BindView(R.id.ivLungFunState)
    public ImageView ivLungFunState;
    @BindView(R.id.clPulseChart)
    public ConstraintLayout clPulseChart;
    @BindView(R.id.ivChartNoVip)
    public ImageView ivChartNoVip;
    @BindView(R.id.tvSlow)
    public TextView tvSlow;
    @BindView(R.id.viewSlow)
    public View viewSlow;
    @BindView(R.id.tvNormal)
    public TextView tvNormal;
    @BindView(R.id.viewNormal)
    public View viewNormal;
    @BindView(R.id.tvFast)
    public TextView tvFast;
    @BindView(R.id.viewFast)
    public View viewFast;
    @BindView(R.id.lnState)
    public LinearLayout lnState;
    @BindView(R.id.ivSex)
    public ImageView ivSex;
    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    /**
     * Created in initData before refreshAllViews runs, because bindPulseChart passes the parsed
     * chart points to it.
     */
    public LineChartHelper chartHelper;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvHealthLevelTip)
    public TextView tvHealthLevelTip;
    @BindView(R.id.tvHealthLevelDes)
    public TextView tvHealthLevelDes;
    @BindView(R.id.tvHighBloodPercent)
    public TextView tvHighBloodPercent;
    @BindView(R.id.tvHighBloodTip)
    public TextView tvHighBloodTip;
    @BindView(R.id.tvLungScore)
    public TextView tvLungScore;
    @BindView(R.id.tvFatScore)
    public TextView tvFatScore;
    @BindView(R.id.tvFatTip)
    public TextView tvFatTip;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are optional. A missing entity ends the screen, and a missing "isShowVip"
        // counts as false.
        heartRate = getIntent().getParcelableExtra("heartRateEntity");
        boolean isShowVip = getIntent().getBooleanExtra("isShowVip", false);
        if (heartRate == null) {
            finish();
            return;
        }
        // This must come before refreshAllViews, which reaches bindPulseChart and would otherwise
        // call setChartData on a null helper.
        chartHelper = new LineChartHelper(this, lineChart);
        chartHelper.initChart();
        refreshAllViews();
        // The dialog is posted 200 ms later on a Handler bound to the calling thread's Looper, so
        // it opens after the first binding pass has run.
        if (isShowVip)
            new Handler().postDelayed(() -> DialogHelper.showVipDialog(DetailActivity.this), 200);
    }

    public final void jumpToProVip(String property) {
        // When ActivityUtils.getTopActivity() is already a ProVipActivity, no second one is started on top of it.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity)
            return;
        // Request code 1 is the only code onActivityResult handles. The "property" value records
        // which locked item was tapped, and "payType" is fixed to "detail" for this screen.
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("payType", "detail");
        startActivityForResult(intent, 1);
    }

    /**
     * Only sex codes 1 and 2 change the icon and label. Any other code leaves both as they were,
     * while age, weight and height are still written as plain numbers.
     */
    public final void bindBasicInfo() {
        switch (heartRate.getSex()) {
            case 1:
                ivSex.setImageResource(R.mipmap.ic_male);
                tvSex.setText(R.string.hello_male);
                break;
            case 2:
                ivSex.setImageResource(R.mipmap.ic_female);
                tvSex.setText(R.string.hello_female);
                break;
        }
        tvAge.setText(String.valueOf(heartRate.getAge()));
        tvWeight.setText(String.valueOf(heartRate.getWeight()));
        tvHeight.setText(String.valueOf(heartRate.getHeight()));
    }

    /**
     * Estimates an energy figure by scaling an age- and sex-based reference by rate / baseValue.
     * Example: sex 1, age 25 gives baseFat 1550; with rate 80 and a base of 70 that is 80 / 70 *
     * 1550 ≈ 1771.4, shown as 1771. The later ratio uses that truncated score, 1771 / 1550 ≈
     * 1.143, so the tip reads 14% high. Any sex code other than 1 uses the second reference value,
     * and ages under 18 fall into the last band.
     */
    public final void bindFatState() {
        String sex = getString(heartRate.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        float baseValue = PulseHelper.getBaseValue(heartRate.getPulseType());
        int baseFat;
        if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
            baseFat = heartRate.getSex() == 1 ? 1550 : 1210;
        } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
            baseFat = heartRate.getSex() == 1 ? 1500 : 1170;
        } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
            baseFat = heartRate.getSex() == 1 ? 1350 : 1110;
        } else {
            baseFat = heartRate.getSex() == 1 ? 1220 : 1010;
        }
        // The rate is divided by a float, so this is float division even when both PulseHelper
        // values are whole numbers.
        float calorie = heartRate.getRate() / baseValue * baseFat;
        int score = (int) calorie;
        tvFatScore.setText(String.valueOf(score));
        tvFatMeanAge.setText(String.format(getString(R.string.mean_age), baseFat + getString(R.string.kj)));
        // Because score is truncated, the ratio is exactly 1 only when score equals baseFat. Any
        // other score lands in the above or below branch.
        calorie = score / ((float) baseFat);
        if (calorie > 1) {
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_thin), sex, getString(R.string.high), (int) ((calorie - 1) * 100) + "%"));
        } else if (calorie == 1) {
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_fat), sex, getString(R.string.low), "0%"));
        } else {
            ivFatState.setImageResource(R.mipmap.ic_fat_fat);
            tvFatTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.easy_fat), sex, getString(R.string.low), (int) ((1 - calorie) * 100) + "%"));
        }


    }

    public final void bindPulseInfo() {
        tvScore.setText(String.valueOf(heartRate.getRate()));
        // The beats JSON must decode to a non-empty list. Collections.max and min throw
        // NoSuchElementException on an empty list.
        List<Integer> list = new Gson().fromJson(heartRate.getBeats(), new TypeToken<List<Integer>>() {
        }.getType());
        int maxValue = Collections.max(list);
        tvHighBpm.setText(String.format(getString(R.string.high_bpm), String.valueOf(maxValue)));
        int minValue = Collections.min(list);
        tvLowBpm.setText(String.format(getString(R.string.low_bpm), String.valueOf(minValue)));
        // The date is always formatted with a fixed pattern in Locale.CHINESE, whatever the device
        // locale, and then joined with the pulse type name.
        String time = TimeUtils.millis2String(heartRate.getTime(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE));
        tvTime.setText(String.format("%s/%s", time, PulseHelper.getPulseTypeName(this, heartRate.getPulseType())));
        int healthLevel = PulseHelper.getHealthLevel(heartRate.getRate(), heartRate.getPulseType());
        // Health levels other than 1, 2 and 3 leave the tip text and indicator icon as they were.
        switch (healthLevel) {
            case 1://过缓
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_slow), PulseHelper.getPulseTypeTip(this, heartRate.getPulseType()), String.valueOf(heartRate.getRate())));
                ivIndicator.setImageResource(R.mipmap.ic_slow_indicator);
                break;
            case 2://正常
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_normal), PulseHelper.getPulseTypeTip(this, heartRate.getPulseType()), String.valueOf(heartRate.getRate())));
                ivIndicator.setImageResource(R.mipmap.ic_normal_indicator);
                break;
            case 3://过速
                tvHealthLevelTip.setText(String.format(getString(R.string.rate_fast), PulseHelper.getPulseTypeTip(this, heartRate.getPulseType()), String.valueOf(heartRate.getRate())));
                ivIndicator.setImageResource(R.mipmap.ic_fast_indicator);
                break;
        }
        tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), PulseHelper.getPulseTypeName(this, heartRate.getPulseType()), PulseHelper.getPulseTypeDes(this, heartRate.getPulseType())));
        // Sets the relative widths of the slow, normal and fast bar segments for each pulse type.
        // Each label gets the same weight as its segment, so it sits above it. Types 2 to 4 total
        // 200 weight units; for type 2, 25 : 45 : 130 makes the slow segment 12.5% of the bar.
        // Type 1 totals 5, and type 4 gives its labels a fixed 30 dp height instead of
        // wrap_content. Other types keep the previous params.
        switch (heartRate.getPulseType()) {
            case 1:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 1));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 3));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
                break;
            case 2:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 25));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 45));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 130));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 25));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 45));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 130));
                break;
            case 3:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 40));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 60));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 100));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 40));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 60));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100));
                break;
            case 4:
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 70));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 70));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10), 60));
                tvSlow.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 70));
                tvNormal.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 70));
                tvFast.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30), 60));
                break;
        }
        // Posting defers the work until lnState has been laid out, because getWidth returns 0
        // before then. The rate is mapped onto the bar as (rate − 20) / 200. Example: rate 70 on a
        // 1000 px bar gives 50 / 200 = 0.25, so the margin is 250 px plus 10 dp. Rates below 20
        // give a negative margin.
        lnState.post(() -> {
            int value = heartRate.getRate() - 20;
            int width = lnState.getWidth();
            float fraction = value / 200f;
            // The cast assumes ivIndicator sits directly inside a FrameLayout; any other parent
            // would throw ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();
            layoutParams.setMarginStart((int) (width * fraction) + SizeUtils.dp2px(10));
            ivIndicator.setLayoutParams(layoutParams);
        });
    }

    /**
     * Every id listed here must have a case below, or its click does nothing. The question icons
     * open tip dialogs numbered 1 for high blood, 2 for lung, 3 for fat and 4 for metabolism,
     * which differs from the order they appear in. Each locked icon logs its own event name before
     * asking jumpToProVip to open the upgrade screen.
     */
    @OnClick({R.id.ivPageBack, R.id.ivHighBloodQuestion, R.id.ivFatQuestion, R.id.ivLungQuestion, R.id.ivMetabolizeQuestion, R.id.ivFatNoVip
            , R.id.ivChartNoVip, R.id.ivHighBloodNoVip, R.id.ivLungNoVip, R.id.ivMetabolismNoVip, R.id.ivAnalyseVip,
            R.id.ivPressureNoVip, R.id.ivOtherAgeNoVip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivHighBloodQuestion:
                DialogHelper.showTipDialog(this, 1);
                break;
            case R.id.ivFatQuestion:
                DialogHelper.showTipDialog(this, 3);
                break;
            case R.id.ivLungQuestion:
                DialogHelper.showTipDialog(this, 2);
                break;
            case R.id.ivMetabolizeQuestion:
                DialogHelper.showTipDialog(this, 4);
                break;
            case R.id.ivFatNoVip:
                onEvent("click_fat");
                jumpToProVip("click_pro_fat");
                break;
            case R.id.ivChartNoVip:
                onEvent("click_chart");
                jumpToProVip("click_pro_chart");
                break;
            case R.id.ivHighBloodNoVip:
                onEvent("click_HighBlood");
                jumpToProVip("click_pro_HighBlood");
                break;
            case R.id.ivLungNoVip:
                onEvent("click_lung");
                jumpToProVip("click_pro_lung");
                break;
            case R.id.ivMetabolismNoVip:
                onEvent("click_Metabolism");
                jumpToProVip("click_pro_Metabolism");
                break;
            case R.id.ivAnalyseVip:
                onEvent("click_Analyse_pro");
                jumpToProVip("click_pro_analyse");
                break;
            case R.id.ivPressureNoVip:
                onEvent("click_pressure");
                jumpToProVip("click_pro_pressure");
                break;
            case R.id.ivOtherAgeNoVip:
                onEvent("click_other_age");
                jumpToProVip("click_pro_other_age");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The super call comes first so the base class still sees every result. Results with no
        // data, a non-OK code or another request code are then ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                boolean isVip = data.getBooleanExtra("isVip", false);
                if (isVip) {
                    // refreshAllViews runs straight away, while the dialog opens 200 ms later. The
                    // rebind rebuilds the chart data and the rating adapter as well.
                    new Handler().postDelayed(() -> DialogHelper.showVipDialog(DetailActivity.this), 200);
                    refreshAllViews();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Runs each time the screen returns to the front, for example after ProVipActivity closes
     * without a result. This keeps the chart lock in step with UserPrefs even when
     * onActivityResult does not rebind.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateChartVisibility();
    }

    /**
     * chartData is a JSON array of integers, separate from the beats list used in bindPulseInfo.
     * chartHelper must already exist, which initData guarantees before the first call.
     */
    public final void bindPulseChart() {
        List<Integer> list = new Gson().fromJson(heartRate.getChartData(), new TypeToken<List<Integer>>() {
        }.getType());
        chartHelper.setChartData(list);
    }

    /**
     * Works out a high-blood percentage as an age-band mean plus 0.8 points for each bpm above the
     * pulse-type base. The branches are checked in order: any negative offset, then under 5, then
     * 5 to 10, then under 55, then the 55 cap. In the existing example (26%), the tip shows the
     * offset 8% rather than the total 26%.
     */
    public final void bindBloodPressureState() {
        String sex = getString(heartRate.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        int meanAge;
        if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
            meanAge = 7;
        } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
            meanAge = 18;
        } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
            meanAge = 36;
        } else {
            meanAge = 28;
        }
        int baseValue = PulseHelper.getBaseValue(heartRate.getPulseType());
        // Each bpm above the base adds 0.8 percentage points. For example, rate 80 with base 70
        // gives 10 * 0.8 = 8. With age mean 18 that makes 26%, which falls in the high
        // band.
        float rateOffset = (heartRate.getRate() - baseValue) * 0.8f;
        float percent = meanAge + rateOffset;
        int fullPercent = (int) percent;
        // Any rate below the base always gives the low state, even when the mean alone would be
        // higher. Example: age 25 (mean 7), rate 60 and base 70 give offset −8 and a total of −1,
        // so 0 is shown.
        if (rateOffset < 0) {

            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sex));
            if (percent < 0)
                tvHighBloodPercent.setText(String.valueOf(0));
            else
                tvHighBloodPercent.setText(String.valueOf(fullPercent));
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
        } else if (fullPercent < 5) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_low);
            tvHighBloodPercent.setText(String.valueOf(fullPercent));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_low), sex));
        } else if (fullPercent <= 10) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_normal);
            tvHighBloodPercent.setText(String.valueOf(fullPercent));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_normal), sex));
        } else if (fullPercent < 55) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(fullPercent));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, (int) rateOffset + "%"));
        } else {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(55));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, (55 - meanAge) + "%"));
        }
        // This runs after the branches above and overrides them. Pulse type 3 with a rate over 90
        // always shows the capped high state.
        if (heartRate.getPulseType() == 3 && heartRate.getRate() > 90) {
            ivHighBloodState.setImageResource(R.mipmap.ic_blood_high);
            tvHighBloodPercent.setText(String.valueOf(55));
            tvHighBloodTip.setText(String.format(getString(R.string.blood_tip_high), sex, (55 - meanAge) + "%"));
        }
        // The age-band mean is shown with a percent sign, separately from the computed figure.
        tvHighBloodMeanAge.setText(String.format(getString(R.string.mean_age), meanAge + "%"));
    }

    /**
     * The score is (220 − age) · 0.8 / weight · 11.6 + 13.8. Example: age 30, weight 60 gives 152
     * / 60 ≈ 2.533, then × 11.6 ≈ 29.39, then + 13.8 ≈ 43.19, shown as 43.2. That is above the
     * 30–49 range of 32–38, so the good icon is used.
     */
    @SuppressLint("DefaultLocale")
    public final void bindLungFunction() {
        float value = (220 - heartRate.getAge()) * 0.8f;
        value = value / heartRate.getWeight();
        value = value * 11.6f + 13.8f;
        // The score is formatted with the default locale, as the DefaultLocale suppression allows,
        // so some locales show a comma as the decimal separator.
        tvLungScore.setText(String.format("%.1f", value));
        String meanAge;
        // In every band, a score below the lower bound shows the bad icon and one above the upper
        // bound shows the good icon. Both bounds themselves count as normal. The range text is
        // shown as the mean.
        if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
            meanAge = "40-46";
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), meanAge));
            if (value < 40) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (value <= 46) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
            meanAge = "32-38";
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), meanAge));
            if (value < 32) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (value <= 38) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
            meanAge = "30-35";
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), meanAge));
            if (value < 30) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (value <= 35) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
            }
        } else {
            meanAge = "26-28";
            tvLungMeanAge.setText(String.format(getString(R.string.mean_age), meanAge));
            if (value < 26) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (value <= 28) {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_normal);
            } else {
                ivLungFunState.setImageResource(R.mipmap.ic_lung_good);
            }
        }
    }

    /**
     * Compares an age- and sex-based bmr with a weight, height and age formula adjusted by health
     * level. Example: sex 1, age 30, weight 70, height 175 gives bmr 15.2 · 70 + 680 = 1744 and
     * metabolism 1696. Level 2 raises that to about 1950.4, and 1950.4 / 1744 ≈ 1.118, so the tip
     * reads 1950 and 11% higher. Sex codes other than 1 and 2 leave both values at 0, which shows
     * 0 and 0% lower.
     */
    public final void bindMetabolism() {
        float bmr = 0;
        float metabolism = 0;
        switch (heartRate.getSex()) {
            case 1:
                //男
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 30) {
                    bmr = 15.2f * heartRate.getWeight() + 680;
                } else if (heartRate.getAge() >= 31 && heartRate.getAge() <= 60) {
                    bmr = 11.5f * heartRate.getWeight() + 830;
                } else if (heartRate.getAge() > 60) {
                    bmr = 13.4f * heartRate.getWeight() + 490;
                } else {
                    bmr = 0;
                }
                metabolism = 13.7f * heartRate.getWeight() + 5f * heartRate.getHeight() - 6.8f * heartRate.getAge() + 66;
                break;
            case 2:
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 30) {
                    bmr = 14.6f * heartRate.getWeight() + 450;
                } else if (heartRate.getAge() >= 31 && heartRate.getAge() <= 60) {
                    bmr = 8.6f * heartRate.getWeight() + 830;
                } else if (heartRate.getAge() > 60) {
                    bmr = 10.4f * heartRate.getWeight() + 600;
                } else {
                    bmr = 0;
                }
                metabolism = 9.6f * heartRate.getWeight() + 1.8f * heartRate.getHeight() - 4.7f * heartRate.getAge() + 655;
                break;
        }
        int healthLevel = PulseHelper.getHealthLevel(heartRate.getRate(), heartRate.getPulseType());

        // Level 1 keeps the formula value, level 2 adds 15% and level 3 adds 13%. Any other level
        // zeroes the metabolism, which then reads as 100% lower whenever bmr is positive.
        switch (healthLevel) {
            case 1:
                break;
            case 2:
                metabolism = metabolism * 1.15f;
                break;
            case 3:
                metabolism = metabolism * 1.13f;
                break;
            default:
                metabolism = 0;
                break;
        }
        // For example, metabolism 1600 against bmr 1300 gives about 1.23, so the tip says 23%
        // higher. With no base for the age (under 18), no gap is shown: the tip says 0% lower.
        float result = bmr > 0 ? metabolism / bmr : 1;
        if (result > 1) {
            int percent = (int) ((result - 1) * 100);
            // Only the first two characters of the percent text are kept, and a one-digit value
            // keeps its single digit.
            if (String.valueOf(percent).length() >= 2)
                tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.higher), String.valueOf(percent).substring(0, 2) + "%"));
            else
                tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.higher), String.valueOf(percent).substring(0, 1) + "%"));
        } else {
            // Taking 1 minus the ratio keeps this percent at 0 or above for ratios up to 1.
            int percent = (int) ((1 - result) * 100);
            if (String.valueOf(percent).length() >= 2)
                tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.low), String.valueOf(percent).substring(0, 2) + "%"));
            else
                tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.low), String.valueOf(percent).substring(0, 1) + "%"));
        }


    }

    /**
     * Places the rate inside a 40 bpm window chosen by pulse type and age band, as rating = (rate
     * − min) / 40. It then turns that into a level from 1 to 9, where a higher rating gives a
     * lower level. Example: type 1, age 25, rate 75 gives rating 15 / 40 = 0.375 and (1 − 0.375) ·
     * 10 = 6.25, so level 6, and the tip shows 37%.
     */
    public final void bindOtherAgeRating() {
        String ageRange;
        float rating;
        int maxPulse = 0;
        int minPulse = 0;
        switch (heartRate.getPulseType()) {
            case 1:
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
                    ageRange = "18~29";
                    rating = (heartRate.getRate() - 60) / 40f;
                    maxPulse = 100;
                    minPulse = 60;
                } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
                    ageRange = "30~49";
                    rating = (heartRate.getRate() - 60) / 40f;
                    maxPulse = 100;
                    minPulse = 60;
                } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
                    ageRange = "50~69";
                    rating = (heartRate.getRate() - 55) / 40f;
                    maxPulse = 95;
                    minPulse = 55;
                } else {
                    ageRange = "70岁以上";
                    rating = (heartRate.getRate() - 50) / 40f;
                    maxPulse = 90;
                    minPulse = 50;
                }
                break;
            case 2:
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
                    ageRange = "18~29";
                    rating = (heartRate.getRate() - 45) / 40f;
                    maxPulse = 85;
                    minPulse = 45;
                } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
                    ageRange = "30~49";
                    rating = (heartRate.getRate() - 45) / 40f;
                    maxPulse = 85;
                    minPulse = 45;
                } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
                    ageRange = "50~69";
                    rating = (heartRate.getRate() - 40) / 40f;
                    maxPulse = 80;
                    minPulse = 40;
                } else {
                    ageRange = "70岁以上";
                    rating = (heartRate.getRate() - 40) / 40f;
                    maxPulse = 80;
                    minPulse = 40;
                }
                break;
            case 3:
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
                    ageRange = "18~29";
                    rating = (heartRate.getRate() - 70) / 40f;
                    maxPulse = 110;
                    minPulse = 70;
                } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
                    ageRange = "30~49";
                    rating = (heartRate.getRate() - 70) / 40f;
                    maxPulse = 110;
                    minPulse = 70;
                } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
                    rating = (heartRate.getRate() - 60) / 40f;
                    ageRange = "50~69";
                    maxPulse = 100;
                    minPulse = 60;
                } else {
                    rating = (heartRate.getRate() - 60) / 40f;
                    maxPulse = 100;
                    ageRange = "70岁以上";
                    minPulse = 60;
                }
                break;
            case 4:
                if (heartRate.getAge() >= 18 && heartRate.getAge() <= 29) {
                    ageRange = "18~29";
                    rating = (heartRate.getRate() - 100) / 40f;
                    maxPulse = 140;
                    minPulse = 100;
                } else if (heartRate.getAge() >= 30 && heartRate.getAge() <= 49) {
                    ageRange = "30~49";
                    rating = (heartRate.getRate() - 90) / 40f;
                    maxPulse = 130;
                    minPulse = 90;
                } else if (heartRate.getAge() >= 50 && heartRate.getAge() <= 69) {
                    ageRange = "50~69";
                    rating = (heartRate.getRate() - 80) / 40f;
                    minPulse = 80;
                    maxPulse = 120;
                } else {
                    rating = (heartRate.getRate() - 70) / 40f;
                    maxPulse = 110;
                    ageRange = "70岁以上";
                    minPulse = 70;
                }
                break;
            // For an unknown pulse type both bounds stay 0. Any positive rate then hits the upper
            // clamp, giving 90% and level 1 with an empty age range.
            default:
                rating = 0;
                ageRange = "";
        }
        // The BigDecimal is built from the float's printed form, so half-up rounding applies to
        // that decimal text. For example, 5.5 becomes 6 and 6.25 becomes 6.
        int level = new BigDecimal(String.valueOf((1 - rating) * 10)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The upper clamp runs first. A rate above max already means rating > 1, so the lower
        // clamp below cannot then fire and undo it.
        if (heartRate.getRate() > maxPulse || rating > 0.9) {
            rating = 0.9f;
            level = 1;
        }
        // A rate below min always ends at rating 0.1 and level 9, whatever the rounding above
        // produced.
        if (heartRate.getRate() < minPulse || rating < 0.1) {
            rating = 0.1f;
            level = 9;
        }
        String sex = getString(heartRate.getSex() == 1 ? R.string.male_sex : R.string.female_sex);
        tvOtherAgeTip.setText(String.format(getString(R.string.other_age_tip), (int) (rating * 100) + "%", sex, ageRange, String.valueOf(level)));
        // A new adapter built from the final level replaces any earlier one on each refresh.
        rvOtherAge.setAdapter(new RatingAdapter(level));


    }

    /**
     * Levels 1 and 2 both count as normal pressure. Level 3 compares rate / getPressureBase with
     * 0.3, and any other level leaves the three views unchanged.
     */
    public final void bindPressureState() {
        int healthLevel = PulseHelper.getHealthLevel(heartRate.getRate(), heartRate.getPulseType());
        switch (healthLevel) {
            case 1:
            case 2:
                tvPressureState.setText(R.string.pressure_normal);
                tvPressureTip.setText(R.string.pressure_normal_tip);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_normal);
                break;
            case 3:
                // The float cast makes this real division. Example: rate 100 with a pressure base
                // of 200 gives 0.5, which is over 0.3, so the high state is shown.
                float percent = (float) heartRate.getRate() / PulseHelper.getPressureBase(heartRate.getPulseType());
                if (percent > 0.3) {
                    tvPressureState.setText(R.string.pressure_high);
                    tvPressureTip.setText(R.string.pressure_high_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_high);
                } else {
                    tvPressureState.setText(R.string.pressure_low);
                    tvPressureTip.setText(R.string.pressure_low_tip);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_low);
                }
                break;
        }
    }

    /**
     * Order matters only where state is shared. bindPulseInfo posts the indicator placement, which
     * runs after this whole pass, and bindPulseChart needs chartHelper from initData. The other
     * binds each write their own views.
     */
    public final void refreshAllViews() {
        bindBasicInfo();
        bindPulseInfo();
        updateChartVisibility();
        // The VIP panel is shown and the locked panel hidden on every refresh. Only the chart
        // depends on UserPrefs.
        clVipState.setVisibility(View.VISIBLE);
        clNoVip.setVisibility(View.GONE);
        bindPulseChart();
        bindBloodPressureState();
        bindLungFunction();
        bindFatState();
        bindMetabolism();
        bindPressureState();
        bindOtherAgeRating();
    }

    /**
     * The only place that depends on UserPrefs.isVip(). Exactly one of the locked image and the
     * live chart is visible after each call.
     */
    public final void updateChartVisibility() {
        if (!UserPrefs.isVip()) {
            ivChartNoVip.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
        } else {
            lineChart.setVisibility(View.VISIBLE);
            ivChartNoVip.setVisibility(View.GONE);
        }
    }
}
