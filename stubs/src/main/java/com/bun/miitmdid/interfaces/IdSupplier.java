// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid.interfaces), a device-id service
// that is not served.
package com.bun.miitmdid.interfaces;

/**
 * Lacks the MSA SDK's getVAID and getAAID methods.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
