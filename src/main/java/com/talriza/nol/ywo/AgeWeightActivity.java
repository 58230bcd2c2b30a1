/*
 * Collects age, weight and height for the sex given in the "selectSex" extra, starting from
 * sex-specific defaults. Three scroll pickers map their positions to values as position plus one,
 * and their listeners keep the age, weight and height fields current. The tvBeginUse button writes
 * these values and a sex code to UserPrefs. When the "saveData" extra is true it posts
 * DetectEvent, returns RESULT_OK with "isClose" and closes. Otherwise it opens MainActivity and
 * closes.
 */
package com.talriza.nol.ywo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talriza.nol.ywo.view.BitmapScrollPicker;
import com.talriza.nol.ywo.view.ScrollPickerView;

import app.heart.rate.base.event.DetectEvent;
import app.util.common.UserPrefs;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class AgeWeightActivity extends BaseActivity {
    @BindView(R.id.pickerAge)
    public BitmapScrollPicker pickerAge;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvWeight)
    public TextView tvWeight;
    @BindView(R.id.pickerWeight)
    public BitmapScrollPicker pickerWeight;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.pickerHeight)
    public BitmapScrollPicker pickerHeight;

    /**
     * All three values are 1-based: picker index i means value i + 1, so age 20 sits at position
     * 19.
     */
    public int age = 20;
    public int weight;
    public int height;

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_weight;
    }

    public String sex;
    public long lastClickTime;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        sex = getIntent().getStringExtra("selectSex");
        // A missing extra closes the screen at once. Any value other than "male" takes the female
        // defaults (55 and 160) and sex code 2.
        if (sex == null) {
            finish();
            return;
        }
        weight = sex.equals("male") ? 65 : 55;
        height = sex.equals("male") ? 170 : 160;
        // Must follow the default assignments above, because initPickers positions each picker
        // from age, weight and height.
        initPickers();
        tvAge.setText(String.valueOf(age));
        tvWeight.setText(String.valueOf(weight));
        tvHeight.setText(String.valueOf(height));

        pickerAge.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onScrolled(ScrollPickerView scrollPickerView, int i) {
            }

            @Override
            public void onSelected(int i) {
                // Example: index 24 gives age 25. The label and the field are updated together so
                // the saved value matches the display.
                tvAge.setText(String.valueOf(i + 1));
                age = i + 1;
            }
        });

        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onScrolled(ScrollPickerView scrollPickerView, int i) {

            }

            @Override
            public void onSelected(int i) {
                tvWeight.setText(String.valueOf(i + 1));
                weight = i + 1;
            }
        });

        pickerHeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onScrolled(ScrollPickerView scrollPickerView, int i) {

            }

            @Override
            public void onSelected(int i) {
                tvHeight.setText(String.valueOf(i + 1));
                height = i + 1;
            }
        });
    }

    /**
     * The list lengths set the ranges: age 1 to 120, weight 1 to 500, height 1 to 300. Every entry
     * is the same divider image acting as a tick mark, and the chosen value comes only from the
     * position.
     */
    public final void initPickers() {
        CopyOnWriteArrayList<Bitmap> ageItems = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 120; i++) {
            ageItems.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_divider));
        }
        CopyOnWriteArrayList<Bitmap> weightItems = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 500; i++) {
            weightItems.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_divider));
        }
        CopyOnWriteArrayList<Bitmap> heightItems = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 300; i++) {
            heightItems.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_divider));
        }
        pickerAge.setData(ageItems);
        pickerWeight.setData(weightItems);
        pickerHeight.setData(heightItems);

        // With male defaults this selects positions 19, 64 and 169, which show 20, 65 and 170.
        pickerAge.setSelectedPosition(age - 1);
        pickerWeight.setSelectedPosition(weight - 1);
        pickerHeight.setSelectedPosition(height - 1);
    }

    @OnClick({R.id.tvBeginUse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBeginUse:
                // Ignores taps within 1500 ms of the last accepted one, so the prefs are written
                // and a screen is opened once per burst. lastClickTime starts at 0, so the first
                // tap passes.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Marks the profile as complete alongside the values, so the flag and the data are
                // written in the same step.
                UserPrefs.setInfoCompleted(true);
                UserPrefs.setAge(age);
                UserPrefs.setWeight(weight);
                UserPrefs.setHeight(height);
                UserPrefs.setSex(sex.equals("male") ? 1 : 2);
                if (getIntent().getBooleanExtra("saveData", false)) {
                    // The caller learns of the save both through this event and through the
                    // RESULT_OK intent carrying "isClose".
                    EventBus.getDefault().post(new DetectEvent(true));
                    Intent intent = new Intent();
                    intent.putExtra("isClose", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
