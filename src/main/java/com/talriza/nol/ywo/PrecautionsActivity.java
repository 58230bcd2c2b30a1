package com.talriza.nol.ywo;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * Static page listing what to mind while measuring; the back view closes it.
 */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    /**
     * Empty: everything the page shows comes from the layout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
