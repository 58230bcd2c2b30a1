/*
 * A contact screen with no setup of its own; the back button, wired by the binding class, closes
 * it.
 */
package com.talriza.nol.ywo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        finish();
    }
}
