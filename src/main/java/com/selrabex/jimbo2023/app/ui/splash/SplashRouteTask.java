/*
 * Runs one splash step chosen by a number. Step 0 checks VPN permission, step 13 continues after
 * the consent check, and step 18 leaves the splash for the next screen. Any other number starts
 * the progress timer. ConsentFormDismissListener posts step 18 once consent is obtained.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.content.Intent;
import android.os.Handler;

import app.prefs.AppPrefs;

import com.selrabex.jimbo2023.app.ui.home.MainActivity;
import com.selrabex.jimbo2023.app.ui.privacy.PrivacyActivity;

public final class SplashRouteTask implements Runnable {
    public final SplashActivity activity;
    public final int step;

    public SplashRouteTask(SplashActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(step) {
            case 0:
                activity.checkVpnPermission();
                break;
            case 13:
                activity.continueAfterConsentCheck();
                break;
            case 18:
                // A first launch resets the launch count to 0 and goes to PrivacyActivity, and
                // later launches go to MainActivity. Either way, a link passed in link_from_notf
                // is opened one second later through SplashDelayedTask.
                if (AppPrefs.isFirstTimeLaunch()) {
                    AppPrefs.setAppLaunchCount(0);
                    Intent intent = new Intent(activity, PrivacyActivity.class);
                    activity.startActivity(intent);
                    String linkFromNotification = activity.getIntent()
                            .getStringExtra("link_from_notf");
                    if (linkFromNotification != null) {
                        // new Handler() binds to the current thread's looper, which is the main
                        // looper when posted from ConsentFormDismissListener; on a thread without
                        // a looper it throws.
                        new Handler().postDelayed(new SplashDelayedTask(activity, linkFromNotification, 0), 1000L);
                    }
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    String linkFromNotification = activity.getIntent()
                            .getStringExtra("link_from_notf");
                    if (linkFromNotification != null) {
                        new Handler().postDelayed(new SplashDelayedTask(activity, linkFromNotification, 1), 1000L);
                    }
                }
                // Finishing after startActivity drops the splash once the next screen starts,
                // while the delayed link task still holds this activity.
                activity.finish();
                break;
            default:
                // Any unlisted step lands here; for example, SplashRouteTask(activity, 5) starts
                // the progress timer.
                activity.startProgressTimer();
        }

    }
}
