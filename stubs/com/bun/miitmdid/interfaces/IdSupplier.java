// Stand-in for the MSA OAID SDK's identifier supplier (com.bun.miitmdid.interfaces.IdSupplier).
package com.bun.miitmdid.interfaces;

/** The device's identifiers. */
public interface IdSupplier {
    String getOAID();
}
