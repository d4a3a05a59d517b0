// Stand-in for the Google Mobile Ads SDK: interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        FullScreenAds.load(adUnitId, new InterstitialAd(), callback);
    }

    /**
     * Displays nothing; callback hears shown, impression, dismissed in turn, unlike the SDK's
     * user-closed ad.
     */
    public void show(Activity activity) {
        FullScreenAds.show(fullScreenContentCallback);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }
}
