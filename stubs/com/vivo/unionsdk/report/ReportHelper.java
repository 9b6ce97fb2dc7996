// Stand-in for the vivo union SDK's event reporting: keeps the events as "alias" or "alias=value".
package com.vivo.unionsdk.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReportHelper {

    public static final List<String> events = new ArrayList<>();

    public static void trackEvent(Context context, String alias, String[] params) {
        events.add(alias);
    }

    public static void trackEventWithValue(Context context, String alias, String value) {
        events.add(alias + "=" + value);
    }
}
