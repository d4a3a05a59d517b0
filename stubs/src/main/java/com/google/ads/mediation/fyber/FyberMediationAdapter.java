// Stand-in for the Fyber mediation adapter: only its class is used, as the key of its request extras.
package com.google.ads.mediation.fyber;

public final class FyberMediationAdapter {
    private FyberMediationAdapter() {
    }
}
