// Stand-in for the device-id (OAID) library's id holder.
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
