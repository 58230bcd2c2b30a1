package heart.rate.app.core;

/**
 * App-wide constants.
 */
public class AppConstants {

    /** Version of the app's own base code, shown on the About screen after the app version. */
    public static final String relyVersion = "1.0.0";
}
