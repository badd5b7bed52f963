// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid.interfaces), which is not
// served.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
