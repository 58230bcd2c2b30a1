package app.heart.rate.base.event;

/**
 * Tells the main screen to stop a running measurement (posted on a VIP change).
 */
public class StopEvent {
    /**
     * Receivers read the flag as posted; the event carries nothing else.
     */
    public boolean stop;

    public StopEvent(boolean stop) {
        this.stop = stop;
    }
}
