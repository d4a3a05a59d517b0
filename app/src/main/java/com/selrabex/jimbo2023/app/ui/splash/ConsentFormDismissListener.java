package com.selrabex.jimbo2023.app.ui.splash;

import android.os.Handler;
import android.os.Looper;

final class ConsentFormDismissListener implements x5.b_2.a_2 {
    final SplashActivity activity;

    ConsentFormDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        x5.c_2 consentInformation = SplashActivity.getConsentInformation2(activity);

        // Only status 3 moves on to requesting ads, posted on the main looper after 200 ms. Any
        // other status restarts the timer.
        if (consentInformation.getConsentStatus() == 3) {
            StringBuilder builder = a4.a_2.q("App can start requesting ads.");
            x5.c_2 consentInfo = SplashActivity.getConsentInformation2(activity);
            String text = builder.append(consentInfo.canRequestAds()).toString();
            (new Handler(Looper.getMainLooper())).postDelayed(new RequestAdsTask(this.activity), 200L);
        } else {
            SplashActivity.restartTimer(activity);
        }
    }
}
