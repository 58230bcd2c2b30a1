package app.util.common;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * On/off switches read from the remote parameters; a switch is on only for the exact value "true".
 */
public class AppSwitch {

    /** On: the splash goes straight to the main screen instead of the first-run profile setup. */
    public static boolean isSetupSkipped() {
        // A missing key gives "", which is off. The match is case-sensitive, so "TRUE" or "1" are
        // off too.
        return BFYConfig.getOtherParamsForKey("isSkipSetup", "").equals("true");
    }

    /** On: the splash ad is shown (ad-limited channel). */
    public static boolean isAdLimited() {
        return BFYConfig.getOtherParamsForKey("isAdLimited", "").equals("true");
    }
}
