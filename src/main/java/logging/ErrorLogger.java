package logging;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ErrorLogger {
    /** The smart-disconnect ad the splash preloaded, kept past the splash. */
    private static InterstitialAd interstitialAd;

    public static void log(String tag, String method, Throwable e, String note) {
        Log.e(tag, method + ": " + note, e);
    }

    public static void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }
}
