/*
 * Shows the settings page, whose cards open the reminder, profile, about and web pages, run the
 * share, rating and feedback actions, or start the pro upgrade. onClick handles every card and
 * checks the top activity first, so a repeated tap does not open a second copy of a screen already
 * in front. onResume refreshes the UserPrefs-driven state each time the page comes back: the
 * reminder time, the pro badge, the open-pro banner and the profile card. onNewIntent shows the
 * VIP dialog after a purchase routed here.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import app.util.common.DialogHelper;
import app.util.common.UserPrefs;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.bannerMore)
    public Banner bannerMore;

    @BindView(R.id.groupMore)
    public Group groupMore;
    @BindView(R.id.clOpenPro)
    public ConstraintLayout clOpenPro;
    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;

    @OnClick({R.id.cardShare, R.id.cardFeedback, R.id.cardAbout, R.id.cardNotice, R.id.cardMoreApp, R.id.cardScore, R.id.cardPersonData, R.id.clOpenPro, R.id.ivClose, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.cardScore:
                BFYMethod.score(this);
                break;
            case R.id.cardNotice:
                // This guard is shared by the navigation cases: returning when the target type is
                // already on top drops a tap that arrives while that screen is still opening.
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) {
                    return;
                }
                startActivity(new Intent(this, NewNoticeActivity.class));
                break;
            case R.id.cardPersonData:
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) {
                    return;
                }
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.cardMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl(this, UrlType.UrlTypeMoreApp);
                break;
            case R.id.cardShare:
                BFYMethod.share(this);
                break;
            case R.id.cardFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) {
                    return;
                }
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.clOpenPro:
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) {
                    return;
                }
                onEvent("click_setting_pro");
                // "click_pro_setting" is one of the tags that ProVipActivity.reportPurchaseSuccess
                // maps, here to "success_setting_pro".
                startProVip("click_pro_setting", null);
                break;
            case R.id.cardAbout:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) {
                    return;
                }
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ivClose:
                groupMore.setVisibility(View.GONE);
                // Besides hiding the group now, the closed state is saved under "isCloseMore".
                SPUtils.getInstance().put("isCloseMore", true);
                break;

        }
    }

    @BindView(R.id.tvPro)
    public TextView tvPro;
    @BindView(R.id.cardPersonData)
    public FrameLayout cardPersonData;
    @BindView(R.id.cardMoreApp)
    public ConstraintLayout cardMoreApp;
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hidden on every start, so the more-apps card does not appear on this page.
        cardMoreApp.setVisibility(View.GONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isVip", false)) {
            // Only an intent carrying isVip true, as ProVipActivity.goToNextPage sends for payType
            // "notice", shows the VIP dialog; the dialog is posted 200 ms later on a Handler.
            new Handler().postDelayed(() -> DialogHelper.showVipDialog(this), 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UserPrefs.getNoticeTime())) {
            // Minutes below 10 get a leading zero, and the hour is shown one higher than stored,
            // so hour 6, minute 5 and AM/PM flag 1 read "7:05 pm".
            String mm = UserPrefs.getNoticeMinute() < 10 ? "0" + UserPrefs.getNoticeMinute() : String.valueOf(UserPrefs.getNoticeMinute());
            tvNoticeTime.setText(String.format("%s:%s %s", (UserPrefs.getNoticeHour() + 1), mm, UserPrefs.getNoticeAmPm() == 0 ? "am" : "pm"));
        } else {
            tvNoticeTime.setText("");
        }
        // The reminder time shows only for VIP users, while the pro badge and the open-pro banner
        // show only for users without VIP.
        tvNoticeTime.setVisibility(UserPrefs.isVip() ? View.VISIBLE : View.GONE);
        tvPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        if (UserPrefs.isShowPersonData()) {
            cardPersonData.setVisibility(View.VISIBLE);
        } else {
            cardPersonData.setVisibility(View.GONE);
        }
        clOpenPro.setVisibility(UserPrefs.isVip()?View.GONE:View.VISIBLE);
        privacyPolicyShowState(viewTag);
    }

}
