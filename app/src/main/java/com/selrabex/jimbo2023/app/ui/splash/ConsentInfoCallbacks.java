package com.selrabex.jimbo2023.app.ui.splash;

/**
 * One listener object serves all four consent callbacks. Each one only forwards to a static helper
 * on SplashActivity, so the flow logic stays there.
 */
public final class ConsentInfoCallbacks implements x5.c_2.b_2, x5.c_2.a_2, x5.g, x5.f_2 {

    public final SplashActivity activity;

    public ConsentInfoCallbacks(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * A successful info update moves on to loading the form.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity.loadConsentForm(activity);
    }

    @Override
    public final void onConsentInfoUpdateFailure(x5.e_2 formError) {
        SplashActivity.onConsentRequestFailed(activity, formError);
    }

    @Override
    public final void onConsentFormLoadSuccess(x5.b_2 consentForm) {
        SplashActivity.onConsentInfoUpdated(activity, consentForm);
    }

    @Override
    public final void onConsentFormLoadFailure(x5.e_2 formError) {
        SplashActivity.onConsentError(activity, formError);
    }
}
