/*
 * Serves all four consent callbacks from one object, forwarding each to a static SplashActivity
 * method together with the activity it was built with. An info update success leads on to
 * loadConsentForm, and a form load success hands the loaded form to onConsentInfoUpdated. Each
 * failure passes its FormError to its own handler.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final SplashActivity activity;

    public ConsentInfoCallbacks(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity.loadConsentForm(activity);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        SplashActivity.onConsentRequestFailed(activity, formError);
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        SplashActivity.onConsentInfoUpdated(activity, consentForm);
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        SplashActivity.onConsentError(activity, formError);
    }
}
