// Stand-in for the AgentWeb library (com.just.agentweb.AgentWeb): its builder chain over a plain
// android.webkit.WebView added to the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/** A WebView placed in a parent, with the given clients, and its lifecycle calls. */
public class AgentWeb {

    public WebView webView;
    public WebLifeCycle webLifeCycle;

    public AgentWeb(WebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Kept for the chain: the WebView is ready as soon as it is created. */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Collects the parent and clients, then createAgentWeb makes the WebView. */
    public static class Builder {
        public Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public WebChromeClient webChromeClient;
        public WebViewClient webViewClient;
        public DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress indicator is drawn. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** Kept only: links to other apps are not opened here. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            parent.addView(webView, layoutParams);
            return new AgentWeb(webView);
        }
    }

    /** Pauses, resumes and destroys the WebView. */
    public static class WebLifeCycle {
        public WebView webView;

        public WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            // This only destroys the WebView and leaves it in its parent; AgentWeb's own lifecycle
            // also stops loading and detaches it first.
            webView.destroy();
        }
    }
}
