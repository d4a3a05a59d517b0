// Stand-in for the IronSource SDK: keeps consent, metadata and whether an activity is resumed.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {
    static boolean consent;
    static boolean resumed;
    static final Map<String, String> metaData = new HashMap<>();

    private IronSource() {
    }

    public static void setConsent(boolean given) {
        consent = given;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }
}
