package app.util.common;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talriza.nol.ywo.R;

import layer.DialogLayer;

/**
 * The app's simple dialogs: measuring guide, no finger found, VIP welcome and the explanations
 * behind the detail screen's question marks.
 */
public class DialogHelper {

    /** Told true when a dialog shows and false when it closes. */
    public interface Callback {
        /**
         * A dialog reports true then false, once each.
         */
        void onResult(boolean shown);
    }

    /** How to measure: cover the camera and flash with a fingertip. */
    public static void showGuideDialog(Activity activity, Callback callback) {
        showNoticeDialog(activity, R.layout.dialog_guide, R.id.dlgGuideClose, callback);
    }

    /** No finger found on the camera: how to cover it and try again. */
    public static void showNoFingerDialog(Activity activity, Callback callback) {
        showNoticeDialog(activity, R.layout.dialog_no_finger, R.id.dlgNoFingerClose, callback);
    }

    /**
     * The dialog closes only through closeId or back, never by a tap outside. The callback hears
     * true on show and false on dismiss, whatever closed it; it must not be null.
     */
    public static void showNoticeDialog(Activity activity, int layoutId, int closeId, Callback callback) {
        DialogLayer.with(activity)
                .contentView(layoutId)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(closeId)
                .onVisibleChangeListener(new DialogLayer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(DialogLayer layer) {
                        callback.onResult(true);
                    }

                    @Override
                    public void onDismiss(DialogLayer layer) {
                        callback.onResult(false);
                    }
                })
                .show();
    }

    /** "You are a VIP member now". */
    public static void showVipDialog(Activity activity) {
        // cancelableOnTouchOutside is not set here, so the layer's default applies, unlike the
        // notice dialogs.
        DialogLayer.with(activity)
                .contentView(R.layout.dialog_vip)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClickToDismiss(R.id.dlgVipOk)
                .show();
    }

    /** Explanation of a report item: 1 high blood pressure, 2 lung function, 3 fat burning, 4 metabolism. */
    public static void showTipDialog(Activity activity, int type) {
        // titles and texts are in type order 1..4; keep both arrays the same length and order.
        int[] titles = {R.string.helper_tip_title_blood, R.string.helper_tip_title_lung,
                R.string.helper_tip_title_fat, R.string.helper_tip_title_metabolism};
        int[] texts = {R.string.helper_tip_text_blood, R.string.helper_tip_text_lung,
                R.string.helper_tip_text_fat, R.string.helper_tip_text_metabolism};
        // Out-of-range types fall back to the first item; for example, 0 or 5 shows the blood
        // pressure tip.
        int i = type >= 1 && type <= 4 ? type - 1 : 0;
        DialogLayer.with(activity)
                .contentView(R.layout.dialog_tip)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .bindData(layer -> {
                    // bindData runs once the content view exists, so getView finds these ids in
                    // dialog_tip.
                    TextView title = layer.getView(R.id.dlgTipTitle);
                    title.setText(titles[i]);
                    TextView text = layer.getView(R.id.dlgTipText);
                    text.setText(texts[i]);
                })
                .onClickToDismiss(R.id.dlgTipClose)
                .show();
    }
}
