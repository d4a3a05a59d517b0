/*
 * Exit hook for App that finishes the splash screen and starts MainActivity from it. finish only
 * schedules the close, so the activity still serves as the Intent's context.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.content.Intent;

import com.selrabex.jimbo2023.app.App;
import com.selrabex.jimbo2023.app.ui.home.MainActivity;

public final class SplashExitListener implements App.ExitListener {
    final SplashActivity activity;

    SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        this.activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
