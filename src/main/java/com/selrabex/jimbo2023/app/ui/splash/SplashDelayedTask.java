/*
 * SplashRouteTask posts this one second after starting the next screen, with mode 0 from the
 * privacy path and 1 from the main path; run ignores the difference.
 */
package com.selrabex.jimbo2023.app.ui.splash;

/**
 * Opens a notification link when run. Both modes open it through onLinkClick.
 */
public final class SplashDelayedTask implements Runnable {

    public final SplashActivity activity;
    public final String link;
    public final int mode;

    public SplashDelayedTask(SplashActivity activity, String link, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.onLinkClick(link);
                break;
            default:
                activity.onLinkClick(link);
                break;
        }

    }
}
