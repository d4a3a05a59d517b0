// Stand-in for the AdColony mediation adapter: only its class is used, as the key of its request extras.
package com.jirbo.adcolony;

public final class AdColonyAdapter {
    private AdColonyAdapter() {
    }
}
