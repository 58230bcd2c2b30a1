// Stand-in for the maker's SDK base screen (com.bafenyi.zh.bafenyilib.base.BFYBaseActivity),
// written from its callers: it sets the layout, binds ButterKnife and hands over to the subclass.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: onPrepareCreate, the layout from getBaseLayout, ButterKnife binding,
 * then initBaseView and initAnylayerShow.
 */
public abstract class BFYBaseActivity extends AppCompatActivity {

    public Unbinder unbinder;
    public SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        unbinder = ButterKnife.bind(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Runs before the content view is set. */
    public void onPrepareCreate() {
    }

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    /** Runs after initBaseView. */
    public void initAnylayerShow() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Swipe-back gesture switch; no gesture is handled here, only the flag is kept. */
    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
