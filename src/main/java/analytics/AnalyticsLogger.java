/*
 * Builds two-pair string bundles and logs them as Firebase Analytics events under a given name.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrabex.jimbo2023.app.App;

public final class AnalyticsLogger {
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static void logEvent(Bundle bundle, String name) {
        // Uses the context App stores in onCreate, so this needs App.onCreate to have run first.
        FirebaseAnalytics.getInstance(App.getContext()).logEvent(name, bundle);
    }
}
