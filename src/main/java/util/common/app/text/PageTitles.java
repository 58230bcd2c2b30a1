package util.common.app.text;

/**
 * Titles of web pages that have no string resource.
 */
public class PageTitles {

    /** Title of the game page (NetWebActivity's page 3). */
    public static String gameTitle() {
        // A fixed text, the same in every locale.
        return "休闲游戏";
    }
}
