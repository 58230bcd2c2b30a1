// Stand-in for the AgentWeb library (com.just.agentweb.WebChromeClient): the platform client.
package com.just.agentweb;

/** The platform WebChromeClient under AgentWeb's name. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
