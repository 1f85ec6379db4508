/* Stand-in for the device-identifier SDK's id supplier (a device service, not shipped here). */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
