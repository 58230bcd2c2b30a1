package app.util.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Reads the device's OAID (the advertising id of Chinese Android devices).
 */
public class OaidHelper {

    public interface IdCallback {
        void onOaid(@NonNull String oaid);

        void onError(@NonNull String error);
    }

    /**
     * Each started request ends in onOaid or onError through the SDK listener; a start code that
     * fails gets onError here instead.
     */
    public IdCallback callback;

    public OaidHelper(IdCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the MSA SDK for the OAID. The SDK answers through OnSupport when it could start (code 0,
     * or 1008614 when its answer comes later); any other code is an error that it reports only here.
     */
    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            // A null supplier is reported as unsupported, just like isSupport false.
            if (isSupport && supplier != null) {
                callback.onOaid(supplier.getOAID());
            } else {
                callback.onError("OAID not supported");
            }
        });
        if (code != 0 && code != 1008614) {
            callback.onError("OAID SDK error " + code);
        }
    }
}
