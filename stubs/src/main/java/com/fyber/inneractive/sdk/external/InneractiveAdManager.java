// Stand-in for the Fyber (Inneractive) SDK: keeps the privacy values it is given.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    static boolean gdprConsent;
    static String gdprConsentString;
    static String usPrivacyString;

    private InneractiveAdManager() {
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setGdprConsentString(String consentString) {
        gdprConsentString = consentString;
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }
}
