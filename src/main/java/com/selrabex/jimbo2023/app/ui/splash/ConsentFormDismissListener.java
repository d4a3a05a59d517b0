/*
 * Runs when the consent form shown by ShowConsentFormTask is closed. It decides from the consent
 * status alone whether the splash moves on through SplashRouteTask step 18 or restarts its timer.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    final SplashActivity activity;

    ConsentFormDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentInformation consentInformation = activity.getConsentInformation();

        // Only OBTAINED moves on to requesting ads, posted on the main looper after 200 ms. Any
        // other status restarts the timer.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            StringBuilder builder = new StringBuilder("App can start requesting ads.");
            ConsentInformation consentInfo = activity.getConsentInformation();
            String text = builder.append(consentInfo.canRequestAds()).toString();
            (new Handler(Looper.getMainLooper())).postDelayed(new SplashRouteTask(this.activity, 18), 200L);
        } else {
            activity.restartTimer();
        }
    }
}
