package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.w;

/**
 * flag.a is set to true after both failure and success. Only success leaves an ad in the slot.
 */
public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    final SplashActivity activity;
    final w flag;

    SplashAdLoadCallback(SplashActivity activity, w flag) {
        super();
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String errMsg = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errMsg;
        Bundle data = a1.AnalyticsLogger.buildBundle("label", "Interstitial", "detail", detail);
        a1.AnalyticsLogger.logEvent(data, "54.1");
        SplashActivity.setInterstitialAd(this.activity, null);
        this.flag.a = true;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // This runs before the new ad is stored, so it sees the slot still holding its previous
        // value.
        SplashActivity.loadInterstitialAd(this.activity);
        Bundle data = new Bundle();
        data.putString("label", "Interstitial");
        data.putString("detail", "ByVPN");
        a1.AnalyticsLogger.logEvent(data, "54.1");
        SplashActivity.setInterstitialAd(this.activity, interstitialAd);
        InterstitialAd loadedAd = SplashActivity.getInterstitialAd(this.activity);
        if (loadedAd != null) {
            // The full-screen callback is attached only when the read-back ad is non-null.
            loadedAd.setFullScreenContentCallback(new SplashFullScreenCallback(this.activity));
        }

        this.flag.a = true;
    }
}
