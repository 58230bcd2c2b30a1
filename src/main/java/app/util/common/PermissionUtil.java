package app.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talriza.nol.ywo.NetWebActivity;
import com.talriza.nol.ywo.R;

import layer.DialogLayer;

/**
 * Permission checks and the first-run consent dialog.
 */
public class PermissionUtil {

    /** True when every given permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions given the loop does not run and the result is true.
        for (String permission : permissions) {
            // Stops at the first missing permission.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for consent to the user agreement and privacy policy (both open in NetWebActivity, pages
     * 1 and 2). Agree -> onConfirm, decline -> onCancel; neither a tap outside nor back closes it.
     */
    public static void requestConsent(Activity activity, ActionListener listener) {
        // The two link taps use onClick, not onClickToDismiss, so the dialog is still open when
        // the user comes back from the page. Only the two answers close it.
        DialogLayer.with(activity)
                .contentView(R.layout.dialog_consent)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000))
                .onClick(R.id.tvConsentTerms, (layer, v) -> openPage(activity, 1))
                .onClick(R.id.tvConsentPrivacy, (layer, v) -> openPage(activity, 2))
                .onClickToDismiss(R.id.tvConsentAgree, (layer, v) -> listener.onConfirm())
                .onClickToDismiss(R.id.tvConsentDecline, (layer, v) -> listener.onCancel())
                .show();
    }

    /** Opens NetWebActivity on page 1 (user agreement) or 2 (privacy policy). */
    public static void openPage(Activity activity, int pageValue) {
        Intent intent = new Intent(activity, NetWebActivity.class);
        // The extra key "pageValue" must match what NetWebActivity reads.
        intent.putExtra("pageValue", pageValue);
        activity.startActivity(intent);
    }
}
