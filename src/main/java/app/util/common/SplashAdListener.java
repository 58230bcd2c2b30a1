package app.util.common;

/**
 * Told when the splash page may move on.
 */
public interface SplashAdListener {
    /**
     * Called at most once per showSplashAd call.
     */
    void skipNextPager();
}
