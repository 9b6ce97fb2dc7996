// Stand-in for the device-id (OAID) library, a device service. It answers at once with the ids that
// the run set here; with none set, as a phone without the service: not supported, no supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {

    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";

    public static void InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        final String o = oaid, v = vaid, a = aaid;
        boolean supported = !(o + v + a).isEmpty();
        listener.OnSupport(supported, !supported ? null : new IdSupplier() {
            public String getOAID() { return o; }

            public String getVAID() { return v; }

            public String getAAID() { return a; }
        });
    }
}
