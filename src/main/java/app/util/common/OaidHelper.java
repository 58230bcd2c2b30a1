package app.util.common;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reads the device's OAID (the advertising id of Chinese Android devices).
 */
public class OaidHelper {

    public interface IdCallback {
        void onOaid(@NonNull String oaid);

        void onError(@NonNull String error);
    }

    public IdCallback callback;

    public OaidHelper(IdCallback callback) {
        this.callback = callback;
    }

    /**
     * The OAID comes from the MSA SDK, which no public repository serves, so no provider is
     * available here: this always reports onError (the app then goes on without an OAID).
     */
    public void getDeviceIds(Context context) {
        callback.onError("OAID provider not available");
    }
}
