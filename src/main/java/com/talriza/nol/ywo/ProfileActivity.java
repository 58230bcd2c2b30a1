/*
 * Edits the stored profile: sex, age, weight and height, each shown on its own card and saved in
 * UserPrefs. initData fills the cards from the stored values. Tapping a metric card sets
 * pickerType and opens one shared picker dialog, whose confirm button writes the picked value back
 * and refreshes that card. Sex uses a separate two-option dialog that keeps the choice in gender
 * and saves it only on confirm. Dialog views and scrollPicker are held in fields because the bind
 * callback creates them and the click callbacks read them later.
 */
package com.talriza.nol.ywo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talriza.nol.ywo.view.BitmapScrollPicker;

import app.util.ValueSelectedListener;
import app.util.common.UserPrefs;

import java.util.concurrent.CopyOnWriteArrayList;

import layer.DialogLayer;

public class ProfileActivity extends BaseActivity {

    @OnClick({R.id.cardSex, R.id.cardAge, R.id.cardWeight, R.id.cardHeight, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.cardSex:
                showSexDialog();
                break;
            case R.id.cardAge:
                // pickerType must be set before showBodyMetricDialog, since both the dialog
                // content and its confirm handler switch on it.
                pickerType = 1;
                showBodyMetricDialog();
                break;
            case R.id.cardHeight:
                pickerType = 3;
                showBodyMetricDialog();
                break;
            case R.id.cardWeight:
                pickerType = 2;
                showBodyMetricDialog();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @BindView(R.id.tvSex)
    public TextView tvSex;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    /**
     * Reassigned each time a metric dialog binds, so the confirm handler reads the picker of the
     * dialog currently open.
     */
    public BitmapScrollPicker scrollPicker;
    public String gender;
    public ConstraintLayout maleLayout;
    public ImageView maleSelect;
    public ConstraintLayout femaleLayout;
    public ImageView femaleSelect;
    /**
     * Holds the last confirmed or stored metric value; with age 30, weight 70 and height 175
     * stored, initData leaves it at 175.
     */
    public int selectedValue = -1;
    public int pickerType = 1; //1年龄，2体重，3身高

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sex 1 shows male and 2 shows female; any other stored value leaves the label as the
        // layout set it.
        switch (UserPrefs.getSex()) {
            case 1:
                tvSex.setText(R.string.male);
                break;
            case 2:
                tvSex.setText(R.string.female);
                break;
        }

        // A stored 0 is still printed, giving "0" followed by the unit.
        if (UserPrefs.getAge() > 0) {
            selectedValue = UserPrefs.getAge();
        }
        tvAge.setText(String.format("%s%s", UserPrefs.getAge(), getString(R.string.age_unit)));

        if (UserPrefs.getWeight() > 0) {
            selectedValue = UserPrefs.getWeight();
        }
        tvWeight.setText(String.format("%s%s", UserPrefs.getWeight(), getString(R.string.kg)));

        if (UserPrefs.getHeight() > 0) {
            selectedValue = UserPrefs.getHeight();
        }
        tvHeight.setText(String.format("%s%s", UserPrefs.getHeight(), getString(R.string.cm)));
    }

    public final void showBodyMetricDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_age_weight_height);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundBlurPercent(0.05f);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(holder -> {
            TextView tvDialogType = holder.getView(R.id.tvDialogType);
            TextView tvValue = holder.getView(R.id.tvValue);
            TextView tvUnit = holder.getView(R.id.tvUnit);
            ImageView viewMiddle = holder.getView(R.id.viewMiddle);
            scrollPicker = holder.getView(R.id.scrollPicker);
            // The picker sizes are 120 for age, 500 for kilograms and 300 for centimetres, so
            // choosable values run from 1 up to those counts.
            switch (pickerType) {
                case 1:
                    tvDialogType.setText(R.string.age);
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_age, 0, 0, 0);
                    setupPicker(120, scrollPicker);
                    tvUnit.setText(R.string.age_unit);
                    tvValue.setText(String.valueOf(UserPrefs.getAge()));
                    break;
                case 2:
                    tvDialogType.setText(R.string.weight);
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_weight, 0, 0, 0);
                    setupPicker(500, scrollPicker);
                    tvUnit.setText(R.string.kg);
                    tvValue.setText(String.valueOf(UserPrefs.getWeight()));
                    break;
                case 3:
                    tvDialogType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_height, 0, 0, 0);
                    tvDialogType.setText(R.string.height);
                    setupPicker(300, scrollPicker);
                    tvUnit.setText(R.string.cm);
                    tvValue.setText(String.valueOf(UserPrefs.getHeight()));
                    break;
            }
            // ValueSelectedListener receives tvValue, so the number shown above the picker follows
            // the scroll before confirmation.
            scrollPicker.setOnSelectedListener(new ValueSelectedListener(this, tvValue));
        });
        dialog.onClick(R.id.ivSure, (holder, view) -> {
            switch (pickerType) {
                case 1:
                    // Positions are zero-based while values start at 1: position 29 saves age 30,
                    // matching setupPicker, which selects the stored value minus one.
                    selectedValue = scrollPicker.getSelectedPosition() + 1;
                    UserPrefs.setAge(selectedValue);
                    tvAge.setText(String.format("%s%s", selectedValue, getString(R.string.age_unit)));
                    break;
                case 2:
                    selectedValue = scrollPicker.getSelectedPosition() + 1;
                    UserPrefs.setWeight(selectedValue);
                    tvWeight.setText(String.format("%s%s", selectedValue, getString(R.string.kg)));
                    break;
                case 3:
                    selectedValue = scrollPicker.getSelectedPosition() + 1;
                    UserPrefs.setHeight(selectedValue);
                    tvHeight.setText(String.format("%s%s", selectedValue, getString(R.string.cm)));
                    break;
            }
            holder.dismiss();
        });
        dialog.onClickToDismiss(R.id.ivPageBack);
        dialog.show();
    }

    /**
     * Fills the picker with range copies of the divider bitmap, one per value, then selects the
     * stored value for the current pickerType.
     */
    public final void setupPicker(int range, BitmapScrollPicker picker) {
        CopyOnWriteArrayList<Bitmap> bms = new CopyOnWriteArrayList<>();
        for (int i = 0; i < range; i++) {
            // The bitmap is decoded again on every pass, so range separate bitmaps are created,
            // for example 500 for weight.
            bms.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_divider));
        }
        picker.setData(bms);
        switch (pickerType) {
            case 1:
                picker.setSelectedPosition(UserPrefs.getAge() - 1);
                break;
            case 2:
                picker.setSelectedPosition(UserPrefs.getWeight() - 1);
                break;
            case 3:
                picker.setSelectedPosition(UserPrefs.getHeight() - 1);
                break;
        }
    }

    /**
     * gender stays null when no sex was stored; confirming before choosing then keeps the sheet
     * open and stores nothing.
     */
    public void showSexDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_sex);
        dialog.backgroundBlurPercent(0.05f);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(holder -> {
            maleLayout = holder.getView(R.id.clMale);//选择男性
            maleSelect = holder.getView(R.id.ivMaleSelect);
            femaleLayout = holder.getView(R.id.clFemale);
            femaleSelect = holder.getView(R.id.ivFemaleSelect);

            // A stored sex pre-selects its option. resetGenderSelection runs first because it
            // restores both alphas and hides both check marks before one side is dimmed.
            if (UserPrefs.getSex() == 1) {
                gender = "male";
                resetGenderSelection();
                femaleLayout.setAlpha(0.4f);
                maleSelect.setVisibility(View.VISIBLE);
            } else if (UserPrefs.getSex() == 2) {
                gender = "female";
                resetGenderSelection();
                maleLayout.setAlpha(0.4f);
                femaleSelect.setVisibility(View.VISIBLE);
            }
        });
        // Tapping an option only changes gender and the highlight; nothing is saved until ivSure
        // is pressed.
        dialog.onClick(R.id.clMale, (holder, view) ->  {//选择男性
            resetGenderSelection();
            gender = "male";
            femaleLayout.setAlpha(0.4f);
            maleSelect.setVisibility(View.VISIBLE);
        });
        dialog.onClick(R.id.clFemale,(holder, view) -> {//选择女性
            resetGenderSelection();
            gender = "female";
            maleLayout.setAlpha(0.4f);
            femaleSelect.setVisibility(View.VISIBLE);
        });
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.onClick(R.id.ivSure,(holder, view) -> { //确定
            if (gender == null) {
                return;
            }
            // gender only ever holds "male" or "female", so anything other than "male" stores sex
            // 2.
            tvSex.setText(gender.equals("male") ? R.string.male : R.string.female);
            UserPrefs.setSex(gender.equals("male") ? 1 : 2);
            holder.dismiss();
        });
        dialog.show();
    }
    /**
     * Must run only after a sex dialog's bind callback has assigned the four layout fields it
     * touches.
     */
    public final void resetGenderSelection() {//清空选择的性别
        maleLayout.setAlpha(1.0f);
        femaleLayout.setAlpha(1.0f);
        maleSelect.setVisibility(View.GONE);
        femaleSelect.setVisibility(View.GONE);
    }
}
