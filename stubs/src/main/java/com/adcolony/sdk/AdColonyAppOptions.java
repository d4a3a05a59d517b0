// Stand-in for the AdColony SDK: app options, keeping which privacy frameworks are required.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyAppOptions {
    private final Map<String, Boolean> privacyFrameworkRequired = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        privacyFrameworkRequired.put(framework, required);
        return this;
    }

    public boolean getPrivacyFrameworkRequired(String framework) {
        return Boolean.TRUE.equals(privacyFrameworkRequired.get(framework));
    }
}
