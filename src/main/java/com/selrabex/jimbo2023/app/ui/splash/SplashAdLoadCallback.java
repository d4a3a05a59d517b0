/*
 * Handles the result of loading the interstitial kept in SplashActivity's main slot. Both outcomes
 * log an analytics event and set the shared flag last, so whoever holds the same BooleanRef sees
 * it only after the slot is updated. On success it also stores the ad and attaches
 * SplashFullScreenCallback.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Ref;

/**
 * flag.element is set to true after both failure and success. Only success leaves an ad in the slot.
 */
public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    final SplashActivity activity;
    final Ref.BooleanRef flag;

    SplashAdLoadCallback(SplashActivity activity, Ref.BooleanRef flag) {
        super();
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String errMsg = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                + adError.getMessage();
        String detail = "ByVPN - Error: " + errMsg;
        Bundle data = analytics.AnalyticsLogger.createBundle("label", "Interstitial", "detail", detail);
        analytics.AnalyticsLogger.logEvent(data, "54.1");
        // On failure the slot is left null, so it holds no ad from an earlier load.
        this.activity.setInterstitialAd(null);
        this.flag.element = true;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.loadInterstitialAd();
        Bundle data = new Bundle();
        data.putString("label", "Interstitial");
        data.putString("detail", "ByVPN");
        analytics.AnalyticsLogger.logEvent(data, "54.1");
        this.activity.setInterstitialAd(interstitialAd);
        InterstitialAd loadedAd = this.activity.getInterstitialAd();
        // The callback goes on the ad read back through the activity's getter.
        // SplashFullScreenCallback later clears this slot and calls finishSplash.
        if (loadedAd != null) {
            loadedAd.setFullScreenContentCallback(new SplashFullScreenCallback(this.activity));
        }

        // Set after the ad and its callback are in place, so a reader of the flag finds the slot
        // ready.
        this.flag.element = true;
    }
}
