package app.util.common.core.model;

/**
 * One day entry of the reminder's day list: its label and whether it is chosen.
 */
public class WeekItem {
    public String value;
    /**
     * Toggled in place by the day list's click handler; it is saved as its 1-based position.
     */
    public boolean selected;

    public WeekItem(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }
}
