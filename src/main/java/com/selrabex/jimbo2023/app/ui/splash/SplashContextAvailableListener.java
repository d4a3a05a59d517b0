/*
 * Runs the splash activity's inject method when ComponentActivity reports its context available
 * during onCreate. This lets injected members be set before the subclass's onCreate body uses
 * them.
 */
package com.selrabex.jimbo2023.app.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the splash activity once its context is available. */
final class SplashContextAvailableListener implements OnContextAvailableListener {
  private final BaseSplashActivity activity;

  SplashContextAvailableListener(BaseSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
