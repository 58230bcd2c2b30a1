// Stand-in for the AgentWeb library (com.just.agentweb.WebViewClient): the platform client.
package com.just.agentweb;

/** The platform WebViewClient under AgentWeb's name. */
public class WebViewClient extends android.webkit.WebViewClient {
}
