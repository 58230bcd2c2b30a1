// Stand-in for the maker's SDK enums (com.bafenyi.zh.bafenyilib.util.Enum).
package com.bafenyi.zh.bafenyilib.util;

/** Holder of the SDK's enums. */
public class Enum {

    /** Answer of BFYMethod.getUpdateType. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormal
    }

    /** Pages that BFYMethod.openUrl opens. */
    public enum UrlType {
        UrlTypePrivacy, UrlTypeUserAgreement, UrlTypeFeedBack, UrlTypeMoreApp
    }
}
