package app.util.common;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallback;

/**
 * The splash ad in the splash screen's container.
 */
public class SplashAdHelper {

    /**
     * Shows the splash ad when show is true; the listener hears once, when the ad closes or fails.
     * With show false it hears at once.
     */
    public static void showSplashAd(Activity activity, FrameLayout container, boolean show, SplashAdListener listener) {
        if (!show) {
            // Called at once, before showSplashAd returns.
            listener.skipNextPager();
            return;
        }
        // Reads the same "adJson" key as AppUtil.getAdConfigJson.
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), new SplashAdCallback() {
                    // This guards against OnClose and error both firing, or either firing twice,
                    // so the page moves on only once.
                    public boolean done;

                    @Override
                    public void OnClose() {
                        next();
                    }

                    @Override
                    public void error(boolean status, String message, int id) {
                        next();
                    }

                    public void next() {
                        if (!done) {
                            done = true;
                            listener.skipNextPager();
                        }
                    }
                });
    }
}
