package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.prefs.AppPrefs;

/**
 * Full-screen callback for the preloaded ad. Dismissal and a failed show both clear the ad and
 * call NextStateHelper.proceed, so the flow advances either way.
 */
public final class SplashInterstitialCallback extends FullScreenContentCallback {
    final SplashActivity activity;

    SplashInterstitialCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", "ByVPN");
        a1.AnalyticsLogger.logEvent(data, "IntConAdClicked54.1");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", "ByVPN");
        a1.AnalyticsLogger.logEvent(data, "IntConAdDismissedFullScreenContent54.1");
        // The ad is cleared before it is read back below, so ErrorLogger gets whatever
        // getPreloadedAd returns after the reset.
        SplashActivity.setPreloadedAd(this.activity, null);
        AppPrefs.setSmartActive(false);
        g9.ErrorLogger.setInterstitialAd(SplashActivity.getPreloadedAd(this.activity));
        i9.NextStateHelper.proceed(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Example: domain D, code 3, message M is logged with detail "ByVPN - Error: domain: D,
        // code: 3, message: M".
        String errMsg = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errMsg;
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", detail);
        a1.AnalyticsLogger.logEvent(data, "IntConAdFailedToShowFullScreenContent54.1");
        SplashActivity.setPreloadedAd(this.activity, null);
        g9.ErrorLogger.setInterstitialAd(null);
        // Unlike dismissal, this path passes null to ErrorLogger directly. The smart flag is
        // turned off in both paths.
        AppPrefs.setSmartActive(false);
        i9.NextStateHelper.proceed(this.activity);
    }

    @Override
    public final void onAdImpression() {
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", "ByVPN");
        a1.AnalyticsLogger.logEvent(data, "IntConAdImpression54.1");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", "ByVPN");
        a1.AnalyticsLogger.logEvent(data, "IntConAdShowedFullScreenContent54.1");
    }
}
