/*
 * Copies a ScrollPickerView's position into a TextView as a 1-based number, both while the picker
 * scrolls and once it settles.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;

import com.talriza.nol.ywo.view.ScrollPickerView;

/**
 * Shows a picker's 1-based value (position + 1) in a TextView, while scrolling and once settled.
 */
public class ValueSelectedListener implements ScrollPickerView.OnSelectedListener {
    public Context context;
    public TextView textView;

    public ValueSelectedListener(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onScrolled(ScrollPickerView scrollPickerView, int position) {
        // Position 0 shows "1" and position 4 shows "5"; both callbacks write the same text, so
        // the label follows the picker at every step.
        textView.setText(String.valueOf(position + 1));
    }

    @Override
    public void onSelected(int position) {
        textView.setText(String.valueOf(position + 1));
    }
}
