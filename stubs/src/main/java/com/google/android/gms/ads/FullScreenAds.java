// Stand-in for the Google Mobile Ads SDK: load and show behaviour shared by the full-screen ad stand-ins.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class FullScreenAds {
    private FullScreenAds() {
    }

    /** Answers on the main looper: a blank unit id fails, any other loads the given ad. */
    public static <AdT> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** The ad shows and counts an impression; the user closes it in a later message. */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        });
        main.post(callback::onAdDismissedFullScreenContent);
    }
}
