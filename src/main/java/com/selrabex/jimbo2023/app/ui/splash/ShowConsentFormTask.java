/*
 * Shows SplashActivity's stored consent form with a ConsentFormDismissListener attached. Any
 * exception, including a null form, falls back to restarting the timer.
 */
package com.selrabex.jimbo2023.app.ui.splash;

public final class ShowConsentFormTask implements Runnable {

    final SplashActivity activity;

    public ShowConsentFormTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            com.google.android.ump.ConsentForm consentForm = this.activity.getConsentForm();
            consentForm.show(this.activity, new ConsentFormDismissListener(this.activity));
        } catch (Exception e) {
            this.activity.restartTimer();
        }

    }
}
