/*
 * Loads the preloaded interstitial that SplashInterstitialCallback later serves. A successful load
 * stores the ad in the activity's preloaded slot, attaches that callback and hands the ad to
 * ErrorLogger. A failure nulls both, so the activity and ErrorLogger hold the same ad. Unlike
 * SplashAdLoadCallback, it sets no shared flag.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    final SplashActivity activity;

    SplashInterstitialLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String errMsg = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errMsg;
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", detail);
        analytics.AnalyticsLogger.logEvent(data, "SmartDisconnectAd Failed54.1");
        this.activity.setPreloadedAd(null);
        logging.ErrorLogger.setInterstitialAd(null);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Bundle data = new Bundle();
        data.putString("label", "Interstitial");
        data.putString("detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "SmartDisconnectAd Loaded54.1");
        // Both the slot and ErrorLogger are updated on every outcome, keeping the two copies in
        // step.
        this.activity.setPreloadedAd(interstitialAd);
        InterstitialAd preloadedAd = this.activity.getPreloadedAd();
        if (preloadedAd != null) {
            preloadedAd.setFullScreenContentCallback(new SplashInterstitialCallback(this.activity));
        }

        logging.ErrorLogger.setInterstitialAd(interstitialAd);
    }
}
