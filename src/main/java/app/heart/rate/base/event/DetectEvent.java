package app.heart.rate.base.event;

/**
 * Asks the main screen to show the measuring-state dialog (posted once the profile is filled in).
 */
public class DetectEvent {
    /**
     * Receivers read the flag as posted; the event carries nothing else.
     */
    public boolean show;

    public DetectEvent(boolean show) {
        this.show = show;
    }
}
