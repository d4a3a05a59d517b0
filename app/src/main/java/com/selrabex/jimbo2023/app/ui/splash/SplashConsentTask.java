package com.selrabex.jimbo2023.app.ui.splash;

import de.w;
import de.x_2;

/**
 * The constructor's argument order picks the action. (x_2, activity, w, w) sets mode 1 and (w,
 * activity, x_2, w) sets mode 0, so swapping arguments switches the behaviour.
 */
public final class SplashConsentTask implements Runnable {

    public final x_2 consentInfo;
    public final SplashActivity activity;
    public final w flag;
    public final int mode;
    public final w secondFlag;

    public SplashConsentTask(x_2 consentInfo, SplashActivity activity, w flag, w secondFlag) {
        this.mode = 1;
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    public SplashConsentTask(w flag, SplashActivity activity, x_2 consentInfo, w secondFlag) {
        this.mode = 0;
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 runs onTimerTick; every other value runs updateProgressLabel.
            case 0:
                SplashActivity.onTimerTick(flag, activity, consentInfo, secondFlag);
                break;
            default:
                SplashActivity.updateProgressLabel(flag, activity, consentInfo, secondFlag);
                break;
        }

    }
}
