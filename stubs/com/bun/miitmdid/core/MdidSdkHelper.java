// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper), a device identity service
// that no registry serves: it does not support this device.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Entry of the OAID SDK. */
public class MdidSdkHelper {

    /**
     * Starts the identity lookup. This device is not supported, so the listener is not called and
     * the SDK's code for that, 1008612, comes back.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return 1008612;
    }
}
