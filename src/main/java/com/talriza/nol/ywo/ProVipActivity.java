/*
 * Sells the pro upgrade. initData reads the launch extras and shows the configured price, and a
 * tap on the buy or restore button runs PayUtil. Its success callback posts a StopEvent, marks the
 * user VIP, and then either stores the pending heart-rate reading or routes onward. The extras
 * saveData, payType and property decide that route: saveData leads to saveHeartRateRecord and
 * openDetail, and otherwise goToNextPage picks a result or a screen from payType. property tags
 * analytics events, and reportPurchaseSuccess turns a click tag into its matching success event.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talriza.nol.ywo.bean.HeartRateEntity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.heart.rate.base.event.StopEvent;
import app.util.common.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import io.realm.Realm;

public class ProVipActivity extends BaseActivity {
    /**
     * payType "detail", "notice" or anything else, including null, selects one of the three
     * branches of goToNextPage.
     */
    public String payType;
    /**
     * When true, a successful purchase or restore saves the reading passed in the extras score,
     * state, beats and chartData instead of navigating.
     */
    public boolean saveData;
    /**
     * Click tag sent with onEvent; restorePurchase replaces it with "restore".
     */
    public String property;

    @OnClick({R.id.ivPageBack, R.id.tvOpenProNow, R.id.tvRestore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvOpenProNow:
                payNow();
                break;
            case R.id.tvRestore:
                restorePurchase();
                break;
        }
    }

    @BindView(R.id.tvOriginalPrice)
    public TextView tvOriginalPrice;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        saveData = getIntent().getBooleanExtra("saveData", false);
        payType = getIntent().getStringExtra("payType");
        property = getIntent().getStringExtra("property");
        // Both keys fall back to defaults when the config has no value; with neither set, the
        // price reads 42 and the original-price line reads "-原价¥299".
        tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "42"));
        tvOriginalPrice.setText(String.format("-原价¥%s", BFYConfig.getOtherParamsForKey("original_price", "299")));
        // The two settings are compared as strings, so "42" and "42.0" count as different and keep
        // the original price visible.
        if (BFYConfig.getOtherParamsForKey("money", "42").equals(BFYConfig.getOtherParamsForKey("original_price", "299"))) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }

    public final void payNow() {
        onEvent(property);
        // Only the success callback is handled here; the VIP flag, the event post and the saving
        // or navigation all happen inside it.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "42"), () -> {
            EventBus.getDefault().post(new StopEvent(true));
            UserPrefs.setVip(true);
            // Runs before navigation, using the property the page was opened with.
            reportPurchaseSuccess();
            if (saveData) {
                saveHeartRateRecord();
            } else {
                goToNextPage();
            }
        });
    }

    public final void restorePurchase() {
        // Restore is refused without a network connection, before any event is logged or property
        // is changed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.toast_no_net);
            return;
        }
        property = "restore";
        onEvent(property);
        // Unlike payNow, a successful restore sends no success event through
        // reportPurchaseSuccess.
        PayUtil.restorePay(this, () -> {
            EventBus.getDefault().post(new StopEvent(true));
            UserPrefs.setVip(true);
            if (saveData) {
                saveHeartRateRecord();
            } else {
                goToNextPage();
            }
        });
    }

    /**
     * Builds the record inside one Realm transaction from the intent extras and the stored
     * profile; a missing score or state extra becomes 0.
     */
    public final void saveHeartRateRecord() {

        //存入数据库
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setTime(System.currentTimeMillis());
        // The date string is derived from the same millis as time, so both fields always
        // name the same day.
        entity.setDate(TimeUtils.millis2String(entity.getTime(), "yyyy.MM.dd"));//yyyy.MM.dd
        entity.setRate(getIntent().getIntExtra("score", 0));
        entity.setSelected(false);
        entity.setAge(UserPrefs.getAge());
        entity.setSex(UserPrefs.getSex());
        entity.setWeight(UserPrefs.getWeight());
        entity.setHeight(UserPrefs.getHeight());
        entity.setPulseType(getIntent().getIntExtra("state", 0));
        entity.setBeats(getIntent().getStringExtra("beats"));
        entity.setChartData(getIntent().getStringExtra("chartData"));
        realm.commitTransaction();
        // openDetail runs after the commit, so the entity handed to DetailActivity already holds
        // every field, and the Realm is closed only afterwards.
        openDetail(entity);
        realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the page without VIP clears the stored reminder time, which makes
        // SettingActivity.onResume show an empty time.
        if (!UserPrefs.isVip()) {
            UserPrefs.setNoticeTime("");
        }
    }

    public final void goToNextPage() {
        Intent intent = new Intent();
        // "detail" hands isVip back to the caller as RESULT_OK. "notice" opens SettingActivity,
        // whose onNewIntent shows the VIP dialog when the intent reaches an existing instance. Any
        // other value opens MainActivity, and in every case this page then finishes.
        if (payType != null && payType.equals("detail")) {
            setResult(RESULT_OK, intent.putExtra("isVip", true));
        } else if (payType != null && payType.equals("notice")) {
            intent.setClass(this, SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isVip", true);
            startActivity(intent);
        } else
            {
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isVip", true);
            startActivity(intent);
        }
        finish();
    }

    public final void reportPurchaseSuccess(){
        // A null property reports nothing, and unknown tags fall through to default silently; for
        // example "click_pro_setting" becomes "success_setting_pro".
        if (property == null){
            return;
        }
        switch (property) {
            case "click_pro_main":
                onEvent("success_main_pro");
                break;
            case "click_pro_setting":
                onEvent("success_setting_pro");
                break;
            case "click_pro_chart":
                onEvent("success_chart");
                break;
            case "click_pro_analyse":
                onEvent("success_Analyse_pro");
                break;
            case "click_pro_HighBlood":
                onEvent("success_HighBlood");
                break;
            case "click_pro_lung":
                onEvent("success_lung");
                break;
            case "click_pro_fat":
                onEvent("success_fat");
                break;
            case "click_pro_Metabolism":
                onEvent("success_Metabolism");
                break;
            case "click_pro_pressure":
                onEvent("success_pressure");
                break;
            case "click_pro_other_age":
                onEvent("success_other_age");
                break;
            case "click_pro_notice":
                onEvent("success_notice");
                break;
            case "click_pro_create_report":
                onEvent("success_create_report");
                break;
            default:
                break;
        }
    }

    public final void openDetail(HeartRateEntity entity) {
        // If DetailActivity is already on top, the method returns without starting it and without
        // finishing this page.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", entity);
        intent.putExtra("isShowVip", true);
        startActivity(intent);
        finish();
    }
}
