// Stand-in for the AgentWeb library (com.just.agentweb.DefaultWebClient): only the option enum.
package com.just.agentweb;

/** Holder of the option for links that would open other apps. */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /**
         * Only ASK here; AgentWeb's enum has more values.
         */
        ASK
    }
}
