/*
 * Runs a camera pulse measurement: with the flash on, each preview frame's average red value is
 * compared with a short rolling average, and every switch from a brighter frame to a darker one
 * counts as a beat. Beats are turned into a bpm figure over windows of at least two seconds and
 * smoothed over the last three readings. A 20-second timer ends the measurement and opens a dialog
 * for picking the measurement state, which leads to a Realm record or the profile screen.
 * Counters, ring buffers, result lists and the flags fingerLost, dataSaved and measuring are
 * shared by the frame callback, the timers and the dialogs, and resetMeasureState returns them to
 * idle. Measuring begins only through updateDetectUi(true), which attaches this activity as the
 * frame callback; camera permission and, for non-VIP users with ads enabled, a rewarded video gate
 * that call.
 */
package com.talriza.nol.ywo;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.talriza.nol.ywo.app.MyApplication;
import com.talriza.nol.ywo.bean.HeartRateEntity;
import com.talriza.nol.ywo.view.CircleBarView;
import com.talriza.nol.ywo.view.WaveView;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import app.heart.rate.base.event.DetectEvent;
import app.heart.rate.base.event.StopEvent;

import app.heart.rate.base.util.AnimUtil;
import app.util.common.PermissionUtil;
import app.util.common.CameraHelper;
import app.util.common.DialogHelper;
import app.util.common.LineChartHelper;
import app.util.common.UserPrefs;
import app.util.common.YuvUtil;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import layer.DialogLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives frames through CameraHelper.FrameCallback only while updateDetectUi(true) has attached
 * it; the timers, dialogs and updateDetectUi(false) detach it again by passing null.
 */
public class MainActivity extends BaseActivity implements CameraHelper.FrameCallback {
    /**
     * Checked before any measurement starts, and requested with request code 1 from the rationale
     * dialog.
     */
    public String[] permissions = {Manifest.permission.CAMERA};
    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R.id.viewBgBlack)
    public View viewBgBlack;
    @BindView(R.id.viewBgRed)
    public View viewBgRed;
    @BindView(R.id.ivOpenPro)
    public ImageView ivOpenPro;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvDetectState)
    public TextView tvDetectState;
    @BindView(R.id.circleBarView)
    public CircleBarView circleBarView;
    @BindView(R.id.tvBmpUnit)
    public TextView tvBmpUnit;
    @BindView(R.id.tvBpmResult)
    public TextView tvBpmResult;
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.waveView)
    public WaveView waveView;
    @BindView(R.id.detectWaveView)
    public WaveView detectWaveView;
    @BindView(R.id.ivGuide)
    public ImageView ivGuide;

    // 检测状态View
    @BindView(R.id.clDetectState)
    public ConstraintLayout clDetectState;
    // 引导View
    @BindView(R.id.clGuideView)
    public ConstraintLayout clGuideView;

    @BindView(R.id.clBottomMenu)
    public ConstraintLayout clBottomMenu;
    @BindView(R.id.flTopMenu)
    public FrameLayout flTopMenu;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.viewTag)
    public View viewTag;

    /**
     * Created in initData; onResume, the timers and most handlers call it without a null check, so
     * initData must have run before them.
     */
    public CameraHelper cameraHelper;

    public LineChartHelper chartHelper; // 图表助手
    /**
     * A chart point is added only when more than 100 ms have passed since this time, so the chart
     * gets at most about ten points per second.
     */
    public long lastSampleTime; // 最后一次采样时间
    /**
     * fingerLost makes sure the no-finger timer starts once per run of bad frames; dataSaved is
     * set by the end of the 20 s timer so that later resets keep the collected lists for the state
     * dialog.
     */
    public boolean fingerLost, dataSaved; // 未检测到手指，测量已完成
    /**
     * stateDialog is kept so onStop, onNewIntent and StopEvent can check whether the result dialog
     * is open; loadingDialog covers the rewarded video while it loads.
     */
    public DialogLayer stateDialog, loadingDialog; // 状态选择弹窗、加载弹窗
    /**
     * Non-null only while the looping sound plays; stopMonitorSound sets it back to null, which
     * lets onFrame start a new player.
     */
    public MediaPlayer monitorPlayer; // 监听声音
    /**
     * Number of BLACK-to-RED tone changes since startTime; a double so that dividing it by seconds
     * gives a fractional rate.
     */
    public double beatCount; // 心跳计数
    /**
     * Six-second timeout for loading the rewarded video; cancelled once the video shows.
     */
    public CountDownTimer adTimer;
    /**
     * Two back presses less than 1000 ms apart close the activity; a single press only shows a
     * toast.
     */
    public long lastBackPressTime;
    /**
     * Start of the current bpm window; reset after each computed reading, after each rejected
     * reading and by resetMeasureState.
     */
    public long startTime;
    // 1.正常，2.睡眠，3.运动，4.恢复
    public int measureState;

    /**
     * measuring stays true from the first valid frame until a reset, so further frames don't
     * restart the 20 s timer; permissionDialogShowing stops either permission dialog from stacking
     * on itself.
     */
    public boolean measuring, permissionDialogShowing;

    /**
     * While true, onStop neither pauses the preview nor resets the measurement; closing the
     * rewarded video sets it back to false.
     */
    public boolean ignoreStop = false;

    // 20s计时，20s后结束检测
    public CountDownTimer measureTimer = new CountDownTimer(20 * 1000, 10) {
        // Ticks every 10 ms over 20 s, driving the progress ring and a halfway check for missing
        // readings.
        @Override
        public void onTick(long millisUntilFinished) {
            dataSaved = false;
            // Progress is the elapsed share of 20 s as a percentage, truncated: with 12,000 ms
            // left, (20000 - 12000) / 20000 * 100 = 40.
            int progress = (int) (((20 * 1000f - millisUntilFinished) / (20 * 1000f)) * 100f);
            circleBarView.setProgressNum(progress, 0);
            // At half time with no bpm reading yet, the lens is treated as uncovered. The
            // measurement is reset, which also cancels this timer so the check fires once, and the
            // frame callback and flash are cut while the guide dialog is open.
            if (progress >= 50 && beatValues.size() == 0) {
                ToastUtils.showShort(R.string.cover_camera_tip);
                resetMeasureState();
                cameraHelper.setFrameCallback(null);
                cameraHelper.turnOffFlash();
                // A true flag pauses the preview; false resumes the preview, re-attaches the frame
                // callback and turns the flash back on, so measuring can start again.
                DialogHelper.showGuideDialog(MainActivity.this, shown -> {
                    if (shown) {
                        cameraHelper.stopPreview();
                    } else {
                        cameraHelper.resumePreview();
                        cameraHelper.setFrameCallback(MainActivity.this);
                        cameraHelper.turnOnFlash();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            // 测试结束，展示弹窗
            circleBarView.setProgressNum(100, 0);
            // Marks the lists as belonging to a finished run, so resets triggered before the
            // report (for example by onStop) leave beatValues and chartValues in place.
            dataSaved = true;
            cameraHelper.setFrameCallback(null);
            cameraHelper.turnOffFlash();
            cameraHelper.stopPreview();
            stopMonitorSound();
            // After 300 ms, users without a profile go to SexActivity unless it is already on top;
            // everyone else gets the state dialog.
            new Handler().postDelayed(() -> {
                if (!UserPrefs.hasProfile()) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (!(activity instanceof SexActivity)) {
                        Intent intent = new Intent(MainActivity.this, SexActivity.class);
                        intent.putExtra("saveData", true);
                        startActivity(intent);
                    }
                } else {
                    showDetectDialog();
                }
            }, 300);
            // Returns to the idle layout a second after the end, once the dialog or SexActivity
            // has had time to appear.
            new Handler().postDelayed(() -> {
                updateDetectUi(false);
            }, 1000);
        }
    };

    /**
     * Started from onFrame when a frame falls outside the finger range, and cancelled by the next
     * valid frame or by updateDetectUi(false); it fires only after 10 s with no valid frame.
     */
    public CountDownTimer notFoundFingerTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Any tick means a measurement is still unfinished, so the lists may be cleared by a
            // reset.
            dataSaved = false;
        }

        @Override
        public void onFinish() {
            Log.i("notFoundFingerTimer", "onFinish: ");
            // 10s未检测到手指
            resetMeasureState();
            // The callback and flash stay off while the no-finger dialog is open; the dialog's
            // false flag restores them.
            cameraHelper.setFrameCallback(null);
            cameraHelper.turnOffFlash();
            DialogHelper.showNoFingerDialog(MainActivity.this, shown -> {
                if (shown) {
                    cameraHelper.stopPreview();
                } else {
                    // Cleared so that the next bad frame starts this timer again.
                    fingerLost = false;
                    cameraHelper.resumePreview();
                    cameraHelper.setFrameCallback(MainActivity.this);
                    cameraHelper.turnOnFlash();
                }
            });
        }
    };


    // 帧处理标记，上一帧未处理完时跳过新帧
    public AtomicBoolean frameBusy = new AtomicBoolean(false);
    /**
     * Write position in redSamples; wrapped to 0 before each write, so it stays within 0 to 3 when
     * used.
     */
    public int redIndex = 0; //处理RED像素
    /**
     * Last four frame red averages. A slot holding 0 counts as empty and is left out of the
     * rolling average.
     */
    public final int[] redSamples = new int[4]; //点的数组
    /**
     * Write position in beatHistory; wrapped to 0 before each write, so it stays within 0 to 2
     * when used.
     */
    public int beatIndex = 0; //处理BPM
    /**
     * Last three accepted bpm values, where 0 means empty; resetMeasureState zeroes them. The
     * chartValues and beatValues lists that follow hold this run's plotted points and smoothed bpm
     * readings, and both are stored with the record.
     */
    public final int[] beatHistory = new int[3]; //bpm的数组
    /**
     * Tone of the last frame compared with the rolling average; beats are counted on changes from
     * BLACK to RED.
     */
    public FrameColor currentTone = FrameColor.BLACK; //颜色区间
    //心率数据 未存本地
    public List<Integer> chartValues = new ArrayList<>(), beatValues = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化bugly
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Both config values must parse as integers, otherwise parseInt throws; a higher update
        // version shows the update badge and sets the app-wide flag that onResume reads.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            MyApplication.hasNewVersion = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            MyApplication.hasNewVersion = false;
        }

        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Registration enables the DetectEvent and StopEvent subscribers below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        //禁掉返回手势
        getSwipeBackLayout().setEnableGesture(false);
        // The camera helper needs the bound surfaceView, so it is created here after view binding.
        cameraHelper = new CameraHelper(this, surfaceView);
        chartHelper = new LineChartHelper(this, lineChart);
        chartHelper.clearChart();
        checkPaymentOrder();

        // Shown only on first launch. While the guide dialog is open the guide overlay is hidden,
        // and afterwards it stays visible until tvUseNow dismisses it; most buttons are ignored
        // while it is visible.
        if (!UserPrefs.isGuideShown()) {
            DialogHelper.showGuideDialog(MainActivity.this, shown -> clGuideView.setVisibility(shown ? View.GONE : View.VISIBLE));
            UserPrefs.setGuideShown();
        }

        // 初始化波纹动画
        waveView.setDuration(5000);
        // Idle pulse ring grows from 32 dp to 68 dp and starts right away; the detect ring below
        // grows from 100 dp to 160 dp and starts only when measuring begins.
        waveView.setInitialRadius(SizeUtils.dp2px(32f));
        waveView.setMaxRadius(SizeUtils.dp2px(68f));
        waveView.setSpeed(1000);
        waveView.setStyle(Paint.Style.STROKE);
        waveView.setColor(ContextCompat.getColor(this, R.color.bg_FF435C));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        // 初始化检测圆圈动画
        detectWaveView.setDuration(5000);
        detectWaveView.setInitialRadius(SizeUtils.dp2px(100f));
        detectWaveView.setMaxRadius(SizeUtils.dp2px(160f));
        detectWaveView.setSpeed(1200);
        detectWaveView.setStyle(Paint.Style.STROKE);
        detectWaveView.setColor(ContextCompat.getColor(this, R.color.bg_50fff));
        detectWaveView.setInterpolator(new LinearOutSlowInInterpolator());

        //聚合展示全屏视频广告
        showFullScreenAd();
    }


    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the history screen, which uses request code 3, leads to a new
        // measurement.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3) {
            //打开测量
            //检测权限
            new Handler().postDelayed(() -> {
                // Checked after a 500 ms delay; measuring starts only if camera permission is
                // granted, otherwise a toast points to the system settings.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 未获得权限
                    ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                } else {
                    updateDetectUi(true);
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Compares against the time of the previous press; the first press only records the time
        // and warns.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvUseNow, R.id.ivSetting, R.id.ivBgView, R.id.ivRecording, R.id.ivOpenPro, R.id.ivGuide})
    public void onClick(View v) {
        // Every case except tvUseNow returns early while the guide overlay is visible, so the
        // overlay blocks the rest of the screen.
        switch (v.getId()) {
            // 跳转到设置界面
            case R.id.ivSetting:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Skips the launch if SettingActivity is already on top, which keeps quick
                // repeated taps from stacking copies.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity instanceof SettingActivity) {
                    return;
                }
                startActivity(new Intent(this, SettingActivity.class));
                break;
            // 圆形背景主界面
            case R.id.ivBgView:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // With permission, VIP users or users with ads disabled start measuring directly;
                // everyone else must finish a rewarded video, whose close callback starts the
                // measurement.
                if (PermissionUtil.hasPermissions(this, permissions)) {
                    // 已获得权限 开启摄像头
                    if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
                        updateDetectUi(true);
                    } else {
                        showRewardVideoAd();
                    }
                } else {
                    //检查是否需要跳转到设置界面
                    if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                        // isShowPermission is set once the rationale dialog has appeared and
                        // isMainShowTip once the settings dialog has; after both have been shown
                        // only a toast remains.
                        if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                            ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                        } else {
                            showOpenPermissionDialog();
                        }
                    } else {
                        showCameraPermissionDialog();
                    }
                }
                break;
            case R.id.ivRecording:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                //跳转历史记录界面
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity instanceof HistoryActivity) {
                    return;
                }
                // Request code 3 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, HistoryActivity.class), 3);
                break;
            case R.id.ivOpenPro:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                onEvent("click_main_pro");
                startProVip("click_pro_main", null);
                break;
            case R.id.tvCancel:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                updateDetectUi(false);
                resetMeasureState();
                break;
            case R.id.ivGuide:
                if (clGuideView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Disabled while the guide dialog is open so a second tap can't open another one;
                // the dialog's false flag re-enables it.
                ivGuide.setEnabled(false);
                DialogHelper.showGuideDialog(this, shown -> {
                    if (shown) {
                        cameraHelper.stopPreview();
                    } else {
                        cameraHelper.resumePreview();
                        ivGuide.setEnabled(true);
                    }
                });
                break;
            case R.id.tvUseNow:
                clGuideView.setVisibility(View.GONE);
                // Same permission flow as ivBgView but without the ad step; the guide overlay is
                // hidden first so later taps are no longer blocked.
                if (PermissionUtil.hasPermissions(this, permissions)) {
                    // 已获得权限 开启摄像头
                    updateDetectUi(true);
                } else {
                    //检查是否需要跳转到设置界面
                    if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                        if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                            ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                        } else {
                            showOpenPermissionDialog();
                        }
                    } else {
                        showCameraPermissionDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the camera helper may not have been created if initialization did not
        // complete.
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
        stopMonitorSound();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetectEvent e) {
        // Only events with show set open the state dialog.
        if (!e.show) {
            return;
        }
        showDetectDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A VIP intent ends any running measurement, closes the state dialog and refreshes the
        // VIP-only views before showing the VIP dialog 200 ms later.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        if (isVip) {
            resetMeasureState();
            if (stateDialog != null && stateDialog.isShow()) {
                stateDialog.dismiss();
            }
            ivOpenPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
            viewBgRed.setVisibility(View.GONE);
            new Handler().postDelayed(() -> DialogHelper.showVipDialog(this), 200);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 comes from the rationale dialog and only opens the camera; code 2 also starts
        // measuring after 500 ms.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://打开相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意授权
                    cameraHelper.openCamera();
                } else {
                    cameraHelper.releaseCamera();
                    ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                }
                break;
            case 2://同意授予权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraHelper.openCamera();
                    new Handler().postDelayed(() -> updateDetectUi(true), 500);
                } else {
                    cameraHelper.releaseCamera();
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because VIP state and ad settings may change on other screens.
        ivOpenPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        ivAd.setVisibility(UserPrefs.isVip() || !BFYMethod.isShowAdState() ? View.GONE : View.VISIBLE);

        //隐私政策挂起展示状态处理
        privacyPolicyShowState(viewTag);
        // With an update pending, the tag view is hidden after the privacy policy handling.
        if (MyApplication.hasNewVersion){
            viewTag.setVisibility(View.INVISIBLE);
        }

        //检测相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 已获得权限
            cameraHelper.openCamera();
        } else {
            //检查是否需要跳转到设置界面
            if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                // Unlike the button handlers, resume stays silent once both dialogs have been
                // shown, so returning to the screen never repeats the toast.
                if (!SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                    showOpenPermissionDialog();
                }
            } else {
                //申请相机权限
                showCameraPermissionDialog();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless ignoreStop is set, the preview pauses and the measurement is dropped, so nothing
        // is measured in the background.
        if (cameraHelper != null && !ignoreStop) {
            cameraHelper.stopPreview();
        }
        // 释放资源时，还原state
        if ((stateDialog == null || !stateDialog.isShow()) && !ignoreStop) {
            // Skipped while the state dialog is open, so that results waiting for a state choice
            // are kept.
            resetMeasureState();
            updateDetectUi(false);
        }
    }

    //相机帧数据回调
    @Override
    public void onFrame(byte[] data, int width, int height) {
        // 上一帧仍在处理时跳过
        if (!frameBusy.compareAndSet(false, true)) {
            // compareAndSet lets only one frame in at a time; frames that arrive while the flag is
            // set are dropped, and each exit path below has to clear it.
            return;
        }
        //计算帧的红色平均值
        int redAvg = YuvUtil.averageRed(data.clone(), width, height);
        // The average is taken on a copy of the frame buffer.
        Log.i("redAvg", "onPreviewFrame: " + redAvg);
        // A fingertip over the lit camera gives a red average between 190 and 255; any other value
        // resets the run, which also clears frameBusy, and starts the 10 s no-finger timer once.
        if (redAvg > 255 || redAvg < 190) {
            resetMeasureState();
            if (!fingerLost) {
                fingerLost = true;
                notFoundFingerTimer.start();
            }
            return;
        }
        // Starts the looping sound once per run and not when progress is 97 or more, close to the
        // end.
        if (monitorPlayer == null && circleBarView.getProgressNum() < 97) {
            startMonitorSound();
        }
        fingerLost = false;
        // 已检测到手指，取消计时
        notFoundFingerTimer.cancel();
        tvDetectState.setText(R.string.keep_silent);
        // The first valid frame starts the 20 s timer; later frames leave it running.
        if (!measuring) {
            measureTimer.start();
            measuring = true;
        }
        viewBgRed.setVisibility(View.GONE);
        viewBgBlack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvBmpUnit.setAlpha(1f);
        lineChart.setVisibility(View.VISIBLE);
        int value = redAvg;
        // Limits chart points to one per 100 ms; each plotted value is also kept in chartValues
        // for the saved record.
        if ((System.currentTimeMillis() - lastSampleTime) > 100) {
            // 添加折线图数据
            value = (int) (redAvg - (Math.random() * redAvg));
            chartHelper.addEntry(value);
            lastSampleTime = System.currentTimeMillis();
            chartValues.add(value);
        }
        // 最近几帧红色均值的滚动平均
        int count = 0, rollingSum = 0;
        // Averages only the filled slots, and does so before the current frame is stored: samples
        // {200, 210, 0, 0} give 410 / 2 = 205.
        for (int sample : redSamples) {
            if (sample > 0) {
                rollingSum += sample;
                count++;
            }
        }
        int rollingAverage = (count > 0) ? (rollingSum / count) : 0;
        Log.i("rollingAverage", "rollingAverage: " + rollingAverage + "    redAvg: " + redAvg);
        // Wraps before writing so index 4 never reaches the array; the oldest of the four samples
        // is overwritten.
        if (redIndex == 4) {
            redIndex = 0;
        }
        redSamples[redIndex] = redAvg;
        redIndex++;
        FrameColor tone = currentTone;
        // A frame darker than the rolling average is RED and brighter is BLACK; an equal value
        // keeps the previous tone. Example: redAvg 200 against an average of 205 gives RED, and if
        // the last tone was BLACK one beat is added.
        if (redAvg < rollingAverage) {
            tone = FrameColor.RED;
            if (tone != currentTone) {
                beatCount++;
            }
        } else if (redAvg > rollingAverage) {
            tone = FrameColor.BLACK;
        }
        //红、黑帧 区间切换、赋值,开始计算心率
        if (tone != currentTone) {
            currentTone = tone;
        }

        // Needs at least two seconds of data before computing a rate: 3 beats in 2.5 s give 1.2
        // beats per second, which is 72 bpm.
        double time = (System.currentTimeMillis() - startTime) / 1000.0;
        if (time >= 2) {
            double bps = beatCount / time;
            int bpm = (int) (bps * 60);
            Log.i("fjoijewaofj", "beats: " + beatCount + "    bps: " + bps + "   dpm: " + bpm);
            // Values of 30 or less or 180 or more are discarded; the window restarts and the frame
            // flag is cleared before returning.
            if (bpm <= 30 || bpm >= 180) {
                startTime = System.currentTimeMillis();
                beatCount = 0;
                frameBusy.set(false);
                return;
            }
            // Ring of three readings smoothed by averaging the non-zero slots, with integer
            // division: {72, 78, 0} gives 150 / 2 = 75.
            if (beatIndex == 3) {
                beatIndex = 0;
            }
            beatHistory[beatIndex] = bpm;
            beatIndex++;
            count = 0;
            int sum = 0;
            for (int reading : beatHistory) {
                if (reading > 0) {
                    sum += reading;
                    count++;
                }
            }
            if (count == 0) {
                startTime = System.currentTimeMillis();
                beatCount = 0;
                return;
            }
            bpm = sum / count;
            // The displayed and stored reading is capped at 130.
            if (bpm > 130) {
                bpm = 130;
            }
            //最大 130
            beatValues.add(bpm);
            tvBpmResult.setText(String.valueOf(bpm));
            startTime = System.currentTimeMillis();
            beatCount = 0;
        }
        // Releases the frame so the next one is processed.
        frameBusy.set(false);
    }

    //展示全屏视频广告(首次进入应用页面)
    public final void showFullScreenAd() {
        // Shown only to non-VIP users; all of its callbacks are empty, so closing or failing has
        // no effect on this screen.
        if (!UserPrefs.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {

                }

                @Override
                public void error(boolean status, String message, int id) {

                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
        }
    }

    //激励视频广告
    public final void showRewardVideoAd() {
        //打开全局dialog
        showLoadingDialog();
        // Shows the loading dialog, then a 6 s timer that dismisses it with a failure toast unless
        // onShowRewardVideo cancels it first.
        String json = BFYConfig.getOtherParamsForKey("adJson", "");
        adTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                //广告加载超时
                dismissLoadingDialog();
                ToastUtils.showLong("加载失败，请重试");
            }
        };
        //开始计时器
        adTimer.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), json, new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean verify, int amount, String name, int code, String message) {
            }

            @Override
            public void onCloseRewardVideo(boolean isAward) {
                // Closing the video always clears ignoreStop; measuring starts 600 ms later only
                // if the reward was granted.
                ignoreStop = false;
                if (isAward) {
                    //调起开启测量
                    new Handler().postDelayed(() -> {
                        updateDetectUi(true);
                    }, 600);
                } else {
                    ToastUtils.showLong("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onErrorRewardVideo(boolean status, String message, int id, boolean timeout) {

            }

            @Override
            public void onShowRewardVideo(boolean status) {
                // 300 ms after the video shows, the timeout is cancelled and the loading dialog is
                // removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //取消定时器,关闭dialog
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        dismissLoadingDialog();
                    }
                }, 300);
            }
        });
    }

    //权限申请
    public final void showCameraPermissionDialog() {
        // The guard flag is cleared only in onDismiss. onShow records that the rationale was
        // shown, which switches later flows to the settings dialog, and Allow requests the
        // permission with code 1.
        if (permissionDialogShowing) {
            return;
        }
        permissionDialogShowing = true;
        DialogLayer dialog = DialogLayer.with(this)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onVisibleChangeListener(new DialogLayer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(DialogLayer dialog) {
                        SPUtils.getInstance().put("isShowPermission", true);
                    }

                    @Override
                    public void onDismiss(DialogLayer dialog) {
                        permissionDialogShowing = false;
                    }
                }).bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");

                })
                .onClickToDismiss(R.id.tvAllow, (layer, v) -> ActivityCompat.requestPermissions(this, permissions, 1))
                .onClickToDismiss(R.id.tvDeny);
        dialog.show();
    }

    //打开权限
    public final void showOpenPermissionDialog() {
        // Shown after the rationale has been seen; onShow records that it appeared, after which
        // only toasts remain, and Open Now opens this app's system detail settings in a new task.
        if (permissionDialogShowing) {
            return;
        }
        permissionDialogShowing = true;
        DialogLayer dialog = DialogLayer.with(this)
                .contentView(R.layout.dialog_open_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onVisibleChangeListener(new DialogLayer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(DialogLayer dialog) {
                        SPUtils.getInstance().put("isMainShowTip", true);
                    }

                    @Override
                    public void onDismiss(DialogLayer dialog) {
                        permissionDialogShowing = false;
                    }
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClickToDismiss(R.id.tvOpenNow, (layer, v) -> {
                    //跳转权限设置界面
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                });
        dialog.show();
    }

    /**
     * 展示主界面 布局的状态 (1.正式检测状态 2.未检测状态)
     *
     * @param isDetect true 1.表示正式检测状态
     */
    public final void updateDetectUi(boolean isDetect) {
        // Start: attaches the frame callback, turns on the flash, shows the detect views and
        // slides the bottom and top menus off screen by their measured heights. The slides are
        // posted so the heights are read after layout.
        if (isDetect) {
            ivBgView.setEnabled(true);
            cameraHelper.setFrameCallback(this);
            cameraHelper.turnOnFlash();
            tvDetectState.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            clDetectState.setVisibility(View.VISIBLE);
            detectWaveView.start();
            clBottomMenu.post(() -> AnimUtil.translateY(clBottomMenu, 500, 0, clBottomMenu.getMeasuredHeight()));
            flTopMenu.post(() -> AnimUtil.translateY(flTopMenu, 500, 0, -flTopMenu.getMeasuredHeight()));
        } else {
            // Stop: detaches the callback, turns off the flash, cancels the no-finger timer and
            // slides both menus back; the 20 s timer is cancelled only through resetMeasureState.
            cameraHelper.setFrameCallback(null);
            cameraHelper.turnOffFlash();
            tvDetectState.setVisibility(View.INVISIBLE);
            lineChart.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.INVISIBLE);
            clDetectState.setVisibility(View.INVISIBLE);
            detectWaveView.stop();
            notFoundFingerTimer.cancel();
            clBottomMenu.post(() -> AnimUtil.translateY(clBottomMenu, 500, clBottomMenu.getMeasuredHeight(), 0));
            flTopMenu.post(() -> AnimUtil.translateY(flTopMenu, 500, -flTopMenu.getMeasuredHeight(), 0));
            // The red background is hidden 600 ms later, after the 500 ms menu animation.
            viewBgRed.postDelayed(() -> viewBgRed.setVisibility(View.GONE), 600);
        }
    }

    public final void stopMonitorSound() {
        // Stops and releases the player, then nulls it so onFrame can create a new one.
        if (monitorPlayer != null) {
            monitorPlayer.stop();
            monitorPlayer.release();
            monitorPlayer = null;
        }
    }

    /**
     * Resets counters, the ring of readings, timer and the result UI and resumes the preview;
     * collected values are cleared only while dataSaved is false.
     */
    public final void resetMeasureState() {
        // Zeroing beatHistory empties the bpm ring, and clearing frameBusy lets the next frame in
        // even if a frame exited early.
        beatCount = 0;
        Arrays.fill(beatHistory, 0);
        beatIndex = 0;
        tvDetectState.setText(R.string.cover_camera);
        frameBusy.set(false);
        // Lists are kept when the run has just finished, so the state dialog can still report
        // them.
        if (!dataSaved) {
            beatValues.clear();
            chartValues.clear();
        }
        lineChart.clear();
        viewBgRed.setVisibility(View.VISIBLE);
        viewBgBlack.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
        circleBarView.setProgressNum(0, 0);
        tvBpmResult.setText("0");
        tvBmpUnit.setAlpha(0.6f);
        // Cancelling the timer and clearing measuring means the next valid frame starts a fresh 20
        // s run, with startTime opening a new bpm window.
        measureTimer.cancel();
        startTime = System.currentTimeMillis();
        stopMonitorSound();
        cameraHelper.resumePreview();
        measuring = false;
    }

    /**
     * 保存信息数据
     */
    public final void saveHeartRateRecord(int bpm) {
        //存储数据
        Realm realm = Realm.getDefaultInstance();
        // All fields are written inside one Realm transaction; the bpm list and chart points are
        // stored as JSON strings.
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setTime(System.currentTimeMillis());
        entity.setDate(TimeUtils.millis2String(entity.getTime(), "yyyy.MM.dd"));
        entity.setRate(bpm);
        entity.setSelected(false);
        entity.setAge(UserPrefs.getAge());
        entity.setHeight(UserPrefs.getHeight());
        entity.setWeight(UserPrefs.getWeight());
        entity.setSex(UserPrefs.getSex());
        entity.setPulseType(measureState);
        entity.setBeats(new Gson().toJson(beatValues));
        entity.setChartData(new Gson().toJson(chartValues));
        realm.commitTransaction();
        //打开信息详情界面
        openDetailPage(entity);
        // The detail page is opened before the Realm instance is closed.
        realm.close();
    }

    /**
     * 开启详情
     */
    public final void openDetailPage(HeartRateEntity data) {
        // Skips the launch when DetailActivity is already on top.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", data);
        startActivity(intent);
    }

    /**
     * 展示状态弹窗
     */
    public final synchronized void showDetectDialog() {
        // Cancels the 20 s timer and keeps a single dialog. measureState is set to -1, meaning no
        // state chosen; the four tiles set it to 1 (regular), 2 (sleep), 3 (exercise) or 4
        // (recovery), and the report button refuses values of 0 or less.
        measureTimer.cancel();
        if (stateDialog != null && stateDialog.isShow()) {
            return;
        }
        measureState = -1;
        stateDialog = DialogLayer.with(this)
                .contentView(R.layout.dialog_detect_state)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_ae000))
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new DialogLayer.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View target) {
                        return DialogLayer.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return DialogLayer.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    FrameLayout flProtocol = layer.getView(R.id.flProtocol);
                    flProtocol.setVisibility(UserPrefs.isProtocolShowing() ? View.VISIBLE : View.GONE);
                })
                .onClick(R.id.flRegular, (layer, v) -> {
                    measureState = 1;
                    updateStateDialog(layer, 1);
                })
                .onClick(R.id.flSleep, (layer, v) -> {
                    measureState = 2;
                    updateStateDialog(layer, 2);
                })
                .onClick(R.id.flRun, (layer, v) -> {
                    measureState = 3;
                    updateStateDialog(layer, 3);
                })
                .onClick(R.id.flSport, (layer, v) -> {
                    measureState = 4;
                    updateStateDialog(layer, 4);
                })
                .onClickToDismiss(R.id.ivCancel, (layer, v) -> resetMeasureState())
                .onClick(R.id.flCreateProfessionReport, (layer, v) -> {
                    if (measureState <= 0) {
                        Toast.makeText(this, R.string.toast_select_measure_state, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Saves or forwards the result, then resets the measurement before closing the
                    // dialog.
                    finishMeasurement();
                    resetMeasureState();
                    layer.dismiss();
                });
        stateDialog.show();
    }

    /**
     * 展示加载弹窗
     */
    public void showLoadingDialog() {
        // The spinner turns once per second around its centre and repeats without end until the
        // dialog is dismissed.
        loadingDialog = DialogLayer.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    RotateAnimation rotateAnim = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000L);
                    rotateAnim.setInterpolator(new LinearInterpolator());
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rotateAnim.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnim);
                });
        loadingDialog.show();
    }

    public final void updateStateDialog(DialogLayer layer, int state) {
        // state == 1.正常  2.睡眠  3.运动  4.恢复
        LinearLayout flRegular = layer.getView(R.id.flRegular);
        // All four tiles first get their unselected background and grey text, then only the tile
        // for the given state is highlighted; a state outside 1 to 4 leaves all four unselected.
        LinearLayout flSleep = layer.getView(R.id.flSleep);
        LinearLayout flRun = layer.getView(R.id.flRun);
        LinearLayout flSport = layer.getView(R.id.flSport);
        LinearLayout[] linearLayouts = new LinearLayout[]{flRegular, flSleep, flRun, flSport};
        int[] bgs = new int[]{R.mipmap.ic_regular_state_n, R.mipmap.ic_sleep_state_n, R.mipmap.ic_run_state_n, R.mipmap.ic_sport_state_n};
        for (int i = 0; i < linearLayouts.length; i++) {
            linearLayouts[i].setBackgroundResource(bgs[i]);
        }
        TextView tvRegular = layer.getView(R.id.tvRegular);
        TextView tvSleep = layer.getView(R.id.tvSleep);
        TextView tvRun = layer.getView(R.id.tvRun);
        TextView tvSport = layer.getView(R.id.tvSport);
        TextView tvRegularUnit = layer.getView(R.id.tvRegularUnit);
        TextView tvSleepUnit = layer.getView(R.id.tvSleepUnit);
        TextView tvRunUnit = layer.getView(R.id.tvRunUnit);
        TextView tvSportUnit = layer.getView(R.id.tvSportUnit);
        TextView[] textViews = new TextView[]{tvRegular, tvSleep, tvRun, tvSport};
        TextView[] unitTvs = new TextView[]{tvRegularUnit, tvSleepUnit, tvRunUnit, tvSportUnit};
        for (TextView textView : textViews) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.tv_8E949E));
        }
        for (TextView textView : unitTvs) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.tv_616770));
        }
        switch (state) {
            case 1: //正常
                tvRegular.setTextColor(Color.WHITE);
                tvRegularUnit.setTextColor(Color.WHITE);
                flRegular.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
            case 2://睡眠
                tvSleep.setTextColor(Color.WHITE);
                tvSleepUnit.setTextColor(Color.WHITE);
                flSleep.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
            case 3://运动
                tvRun.setTextColor(Color.WHITE);
                tvRunUnit.setTextColor(Color.WHITE);
                flRun.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
            case 4://恢复
                tvSport.setTextColor(Color.WHITE);
                tvSportUnit.setTextColor(Color.WHITE);
                flSport.setBackgroundResource(R.mipmap.ic_regular_state_s);
                break;
        }
        //更新完成之后 生成报告 按钮的样式
        FrameLayout flCreateProfessionReport = layer.getView(R.id.flCreateProfessionReport);
        // The report button gets its active look once any state is picked.
        flCreateProfessionReport.setBackgroundResource(R.drawable.shape_bg_red_circle);
        TextView tvCreateProfessionReport = layer.getView(R.id.tvCreateProfessionReport);
        tvCreateProfessionReport.setTextColor(Color.WHITE);
        //协议只在第一次选择状态时展示
        if (UserPrefs.isProtocolShowing()) {
            // Cleared after the first selection, so the protocol row shows only in the first
            // dialog that gets a choice.
            UserPrefs.setProtocolShowing(false);
        }
    }

    /**
     * 检测订单状态
     */
    public final void checkPaymentOrder() {
        // When the check reports a paid order, VIP is saved, the VIP dialog appears 200 ms later,
        // and a StopEvent is posted that the subscriber below uses to reset the measurement.
        PayUtil.checkOrderForHome(MyApplication.getInstanceSynchronized(), this, BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(), heartRateVipKey, vipKeyLocalized, BFYConfig.getOtherParamsForKey("money", "42"), true, () -> {
                    UserPrefs.setVip(true);
                    new Handler().postDelayed(() -> DialogHelper.showVipDialog(MainActivity.this), 200);
                    EventBus.getDefault().post(new StopEvent(true));
                });
    }

    /**
     * 开启播放
     */
    public final void startMonitorSound() {
        // Plays the monitor.mp3 asset in a loop; try-with-resources closes the file descriptor
        // after prepare and start.
        monitorPlayer = new MediaPlayer();
        //1.设置要播放的音频
        try (AssetFileDescriptor afd = getAssets().openFd("monitor.mp3")) { //方法内部需捕获或者抛出IOException
            monitorPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            //2.准备播放的内容
            monitorPlayer.setLooping(true);
            monitorPlayer.prepare();
            monitorPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成测量
     */
    public final void finishMeasurement() {
        // With no bpm readings there is nothing to save, so only a toast is shown.
        if (beatValues.size() == 0) {
            Toast.makeText(this, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        int score = 0;
        // The result is the integer mean of the readings: {72, 75, 78} gives 225 / 3 = 75.
        for (Integer bpm : beatValues) {
            score += bpm;
        }
        if (!UserPrefs.hasProfile()) {
            //跳转至性别选择界面,继续完成之后的操作
            Intent intent = new Intent(this, SexActivity.class);
            // Without a profile, SexActivity receives the state, mean, readings and chart data so
            // it can finish the save itself.
            intent.putExtra("saveData", true);
            intent.putExtra("state", measureState);
            intent.putExtra("score", score / beatValues.size());
            intent.putExtra("beats", new Gson().toJson(beatValues));
            intent.putExtra("chartData", new Gson().toJson(chartValues));
            startActivity(intent);
        } else {
            saveHeartRateRecord(score / beatValues.size());
        }
        // dataSaved is cleared first so the reset that follows does not keep the old lists.
        dataSaved = false;
        beatValues.clear();
        chartValues.clear();
        resetMeasureState();
    }

    public void dismissLoadingDialog() {
        // Safe to call when the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Tone of a frame compared with the rolling red average; only a change from BLACK to RED
     * counts as a beat.
     */
    public enum FrameColor {
        BLACK, RED
    }

    /**
     * 观察者方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopEvent e) {
        // Posted after a successful payment check; it drops the running measurement and closes any
        // open state dialog.
        if (e.stop) {
            resetMeasureState();
            if (stateDialog != null && stateDialog.isShow()) {
                stateDialog.dismiss();
            }
        }
    }
}
