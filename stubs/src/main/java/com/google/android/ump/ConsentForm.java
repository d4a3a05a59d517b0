// Stand-in for Google's User Messaging Platform: a loaded consent form; showing it records consent as obtained.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        UserMessagingPlatform.post(() -> {
            UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            onDismissed.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
