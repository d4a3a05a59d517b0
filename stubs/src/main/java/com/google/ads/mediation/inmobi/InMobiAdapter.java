// Stand-in for the InMobi mediation adapter: only its class is used, as the key of its request extras.
package com.google.ads.mediation.inmobi;

public final class InMobiAdapter {
    private InMobiAdapter() {
    }
}
