/*
 * Shows a web page inside the lnWeb container, chosen by the integer extra "pageValue". initData
 * picks a title and an address for values 1 to 3, builds an AgentWeb instance with this class's
 * own chrome and view clients, and starts the load. The two clients drive progressBar: the chrome
 * client sets its progress, and the view client shows it when a page starts and hides it when the
 * page finishes. The activity's pause, resume and destroy callbacks are passed on to AgentWeb's
 * web lifecycle, so initData must have created agentWeb before any of them runs.
 */
package com.talriza.nol.ywo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import util.common.app.text.PageTitles;

/**
 * 用户协议认证等
 */
public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;
    public AgentWeb agentWeb;


    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to -1 when the extra is absent. -1, and any value other than 1, 2 or 3, matches
        // no case, so the title keeps its layout text and url keeps its initial value.
        int value = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (value) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://h5.appvendor.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                // The privacy page address carries the app id from BFYConfig as its appId query
                // parameter.
                url = "https://h5.appvendor-cn.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                tvPageTitle.setText(PageTitles.gameTitle());
                url = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                break;
        }
        //AgentWeb一些常见属性介绍，更多设置去看源码注释吧
        agentWeb = AgentWeb.with(this)
                //必须添加进AgentWeb组件布局里面去  setAgentWebParent or useDefaultIndicator
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                //关闭默认进度条
                .closeIndicator()
                //可以传入你自己的 WebChromClient 和 WebViewClient
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                //禁止弹出选择打开第三方应用（美团、淘宝），ASK 弹出选择
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                //开始加载请求数据等操作
                .go(url);

    }

    /**
     * Field initializers run during construction, before initData, so this client and
     * webViewClient are already set when the builder receives them.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        //监听页面进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            // The check keeps a late progress callback from throwing if progressBar has been
            // cleared by the binding's unbind.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        //返回重定向的url标识
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers entirely to the superclass, leaving the loading decision to AgentWeb's
            // client.
            return super.shouldOverrideUrlLoading(view, request);
        }

        //开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            // Shown again on each page start, because onPageFinished hides it after every load.
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }

        //完成加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            // The superclass runs first, and then the bar is hidden, so AgentWeb's own finish
            // handling is kept.
            super.onPageFinished(view, url);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroy() {
        //结束
        super.onDestroy();
        // The activity's own teardown runs first, and then AgentWeb releases its WebView; agentWeb
        // is assigned only in initData.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        //暂停浏览器
        super.onPause();
        // Pausing the web lifecycle together with the activity stops page activity while the
        // screen is hidden; onResume reverses this.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }


    /**
     * NetWebActivity_ViewBinding calls this no-argument method on each debounced back-button
     * click, and finish closes the page.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
