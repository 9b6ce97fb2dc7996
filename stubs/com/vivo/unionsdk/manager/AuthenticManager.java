// Stand-in for the vivo union SDK's authentication manager: keeps the codes that the plug-in reports.
package com.vivo.unionsdk.manager;

import java.util.ArrayList;
import java.util.List;

public class AuthenticManager {

    private static final AuthenticManager INSTANCE = new AuthenticManager();
    public final List<Integer> codes = new ArrayList<>();

    public static AuthenticManager getInstance() {
        return INSTANCE;
    }

    public void doCheckFail(int code) {
        codes.add(code);
    }
}
