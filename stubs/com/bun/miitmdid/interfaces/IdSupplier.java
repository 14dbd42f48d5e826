// Stand-in for the device's OAID service (the MSA SDK, not served by any registry here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
