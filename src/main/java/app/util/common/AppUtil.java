package app.util.common;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

/**
 * Calls into the maker's SDK that the start-up code needs.
 */
public class AppUtil {

    public interface UpdateCallback {
        void onResult(boolean success);
    }

    /** Asks the SDK for the update parameters; the callback hears when they have answered. */
    public static void fetchUpdateParams(UpdateCallback callback) {
        // The callback always hears true once the SDK answers; the update type itself is not
        // passed on.
        BFYMethod.getUpdateType(false, false, type -> callback.onResult(true));
    }

    /** The ad configuration JSON from the remote parameters, "" when none. */
    public static String getAdConfigJson() {
        // This is the same key that SplashAdHelper reads for the splash ad.
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    /** Whether the ad service is on. */
    public static boolean shouldShowAd() {
        return BFYMethod.isShowAdState();
    }
}
