package com.zk.chameleon.channel.res;

import android.content.Context;

/**
 * Finds resource ids by name in the app's package.
 */
public class UIManager {

    public static int getLayout(Context context, String name) {
        // Returns 0 where no resource has that name.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
