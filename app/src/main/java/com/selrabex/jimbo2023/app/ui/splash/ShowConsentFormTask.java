package com.selrabex.jimbo2023.app.ui.splash;

public final class ShowConsentFormTask implements Runnable {

    final SplashActivity activity;

    public ShowConsentFormTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any exception, including one from a null form, falls back to restartTimer instead of
        // ending the splash flow.
        try {
            x5.b_2 consentForm = SplashActivity.getConsentForm(this.activity);
            consentForm.show(this.activity, new ConsentFormDismissListener(this.activity));
        } catch (Exception e) {
            SplashActivity.restartTimer(this.activity);
        }

    }
}
