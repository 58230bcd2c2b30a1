// Stand-in for the MSA OAID SDK's listener (com.bun.miitmdid.interfaces.IIdentifierListener).
package com.bun.miitmdid.interfaces;

/** Told whether the device supports the identifiers, and their supplier. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
