/*
 * Lets the user pick one of two sexes and passes the choice on to AgeWeightActivity, together with
 * the extras this page was started with. Tapping a card stores the choice in selectedSex and
 * restyles both cards and the next button, and tvNext refuses to continue until a choice exists. A
 * result from the next page carrying isClose=true closes this page too, while back or skip lead to
 * MainActivity.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Sex selection activity.
 */
public class SexActivity extends BaseActivity {

    @BindView(R.id.ivMaleSelect)   public ImageView ivMaleSelect;
    @BindView(R.id.clMale)         public ConstraintLayout clMale;
    @BindView(R.id.ivFemaleSelect) public ImageView ivFemaleSelect;
    @BindView(R.id.clFemale)       public ConstraintLayout clFemale;
    @BindView(R.id.tvNext)         public TextView tvNext;
    @BindView(R.id.tvSkip)         public TextView tvSkip;

    /**
     * Read from the launching intent and forwarded unchanged. When it is true the skip button is
     * hidden, so the user must choose or go back.
     */
    public boolean saveData;
    /**
     * Stays null until a card is tapped, which tvNext checks with TextUtils.isEmpty.
     */
    public String selectedSex; // "male" or "female"

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The swipe-back gesture is turned off so the page is left only through its buttons or
        // back.
        getSwipeBackLayout().setEnableGesture(false);
        saveData = getIntent().getBooleanExtra("saveData", false);
        if (saveData) {
            tvSkip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.clMale, R.id.clFemale, R.id.tvNext, R.id.tvSkip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clMale:
                selectedSex = "male";
                // The chosen card is shown at full opacity and the other is dimmed to 0.4. The
                // next button takes the red filled style, which stays once any choice is made.
                clMale.setAlpha(1f);
                clFemale.setAlpha(0.4f);
                ivMaleSelect.setVisibility(View.VISIBLE);
                ivFemaleSelect.setVisibility(View.GONE);
                tvNext.setBackgroundResource(R.drawable.shape_bg_red_circle);
                tvNext.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                break;
            case R.id.clFemale:
                selectedSex = "female";
                clFemale.setAlpha(1f);
                clMale.setAlpha(0.4f);
                ivFemaleSelect.setVisibility(View.VISIBLE);
                ivMaleSelect.setVisibility(View.GONE);
                tvNext.setBackgroundResource(R.drawable.shape_bg_red_circle);
                tvNext.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                break;
            case R.id.tvNext:
                if (TextUtils.isEmpty(selectedSex)) {
                    ToastUtils.showShort(R.string.toast_select_sex);
                    return;
                }
                // Extras missing from this page's intent are passed on as 0 for the ints and null
                // for the strings, the getters' defaults here.
                Intent intent = new Intent(this, AgeWeightActivity.class);
                intent.putExtra("selectSex", selectedSex);
                intent.putExtra("saveData", saveData);
                intent.putExtra("state", getIntent().getIntExtra("state", 0));
                intent.putExtra("score", getIntent().getIntExtra("score", 0));
                intent.putExtra("beats", getIntent().getStringExtra("beats"));
                intent.putExtra("chartData", getIntent().getStringExtra("chartData"));
                // Request code 1 is the one onActivityResult checks before reading isClose.
                startActivityForResult(intent, 1);
                break;
            case R.id.tvSkip:
                // Skip is ignored when ActivityUtils.getTopActivity() is a MainActivity, so a second main page is not
                // started.
                if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                    return;
                }
                Intent main = new Intent(this, MainActivity.class);
                startActivity(main);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Only a successful result with data, from request 1 and with isClose true, closes this
        // page. Any other result leaves it open so the user can choose again.
        if (requestCode == 1 && data.getBooleanExtra("isClose", false)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity in a new task and closes this page, whatever saveData
        // holds.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
