/*
 * Tracks the preloaded interstitial shown from the splash screen, logging each stage under its own
 * IntCon event name. When the ad is done, it empties the activity's preloaded slot, clears the
 * copy held by ErrorLogger and turns smart mode off in AppPrefs. finishSplash is called only after
 * that reset.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.prefs.AppPrefs;

/**
 * Full-screen callback for the preloaded ad. Dismissal and a failed show both clear the ad and
 * call finishSplash, so the flow advances either way.
 */
public final class SplashInterstitialCallback extends FullScreenContentCallback {
    final SplashActivity activity;

    SplashInterstitialCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "IntConAdClicked54.1");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "IntConAdDismissedFullScreenContent54.1");
        this.activity.setPreloadedAd(null);
        AppPrefs.setSmartActive(false);
        // Reads the slot back just after clearing it. With a plain setter and getter that is null,
        // the same value the failure handler passes directly.
        logging.ErrorLogger.setInterstitialAd(this.activity.getPreloadedAd());
        // finishSplash runs only after the slot, ErrorLogger and the smart flag have been reset.
        this.activity.finishSplash();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String errMsg = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errMsg;
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", detail);
        analytics.AnalyticsLogger.logEvent(data, "IntConAdFailedToShowFullScreenContent54.1");
        this.activity.setPreloadedAd(null);
        logging.ErrorLogger.setInterstitialAd(null);
        // ErrorLogger is cleared before AppPrefs here, the reverse of the dismissal order, but the
        // end state is the same.
        AppPrefs.setSmartActive(false);
        this.activity.finishSplash();
    }

    @Override
    public final void onAdImpression() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "IntConAdImpression54.1");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "IntConAdShowedFullScreenContent54.1");
    }
}
