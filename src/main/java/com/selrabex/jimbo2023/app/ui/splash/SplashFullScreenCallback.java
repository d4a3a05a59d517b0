/*
 * Logs analytics for each stage of showing the main-slot interstitial and moves the splash flow on
 * when the ad is done. Click and dismissal events go through AnalyticsLogger under one event name,
 * and impressions under another. A failed show is logged directly to FirebaseAnalytics with the
 * same bundle shape.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrabex.jimbo2023.app.App;

/**
 * Callback for the ad in SplashActivity's interstitial slot, not the preloaded one. Dismissal, or
 * a failed show with any code but 1, clears the slot and calls finishSplash.
 */
public final class SplashFullScreenCallback extends FullScreenContentCallback {
    final SplashActivity activity;

    SplashFullScreenCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "54.1");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "54.1");
        this.activity.setInterstitialAd(null);
        // The slot is emptied before finishSplash runs, so an ad that has been shown is not left
        // stored in the activity.
        this.activity.finishSplash();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String errorMessage = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errorMessage;
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", detail);
        // This path logs straight to FirebaseAnalytics with App's context instead of through
        // AnalyticsLogger, using the same event name and bundle keys as the other handlers.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.getContext());
        analytics.logEvent("54.1", data);
        // Error code 1 keeps the current ad and state unchanged
        if (adError.getCode() != 1) {
            this.activity.setInterstitialAd(null);
            this.activity.finishSplash();
        }
    }

    @Override
    public final void onAdImpression() {
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "Interstitial54.1");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
