/*
 * A Runnable that forwards shared timer state, a counter and two flags held in Kotlin Ref boxes,
 * to one of two SplashActivity methods. The Ref wrappers let the activity and repeated runs of
 * this task read and change the same values.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * The constructor's argument order picks the action. (IntRef, activity, BooleanRef, BooleanRef) sets mode 1 and
 * (BooleanRef, activity, IntRef, BooleanRef) sets mode 0, so swapping arguments switches the behaviour.
 */
public final class SplashConsentTask implements Runnable {

    public final IntRef timerCounter;
    public final SplashActivity activity;
    public final BooleanRef flag;
    public final int mode;
    public final BooleanRef secondFlag;

    public SplashConsentTask(IntRef timerCounter, SplashActivity activity, BooleanRef flag, BooleanRef secondFlag) {
        this.mode = 1;
        this.timerCounter = timerCounter;
        this.activity = activity;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    public SplashConsentTask(BooleanRef flag, SplashActivity activity, IntRef timerCounter, BooleanRef secondFlag) {
        this.mode = 0;
        this.timerCounter = timerCounter;
        this.activity = activity;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void run() {
        // Only the constructors set mode, so it is 0 or 1. Mode 0 calls onTimerTick and mode 1
        // calls updateProgressLabel, with the flag, counter and second flag passed in the same
        // order to both.
        switch (mode) {
            case 0:
                activity.onTimerTick(flag, timerCounter, secondFlag);
                break;
            default:
                activity.updateProgressLabel(flag, timerCounter, secondFlag);
                break;
        }

    }
}
