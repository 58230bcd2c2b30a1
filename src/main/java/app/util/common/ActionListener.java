package app.util.common;

/**
 * Answer of a confirm dialog.
 */
public interface ActionListener {
    /**
     * Called when the user accepts; onCancel is called when they decline.
     */
    void onConfirm();

    void onCancel();
}
