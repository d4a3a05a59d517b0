// Stand-in for Google's User Messaging Platform (consent): default "not required, no form", answers on the main looper.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    static int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    static boolean formAvailable;

    private UserMessagingPlatform() {
    }

    /** Test only: the consent status and form availability the next calls report (process-wide; restore it after). */
    public static void setTestState(int status, boolean isFormAvailable) {
        consentStatus = status;
        formAvailable = isFormAvailable;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        post(() -> {
            if (formAvailable) {
                onSuccess.onConsentFormLoadSuccess(new ConsentForm());
            } else {
                onFailure.onConsentFormLoadFailure(new FormError());
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
