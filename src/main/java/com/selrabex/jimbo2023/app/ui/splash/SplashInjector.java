/*
 * Declares the one entry point that injects a SplashActivity.
 */
package com.selrabex.jimbo2023.app.ui.splash;

public interface SplashInjector {
  void injectSplashActivity(SplashActivity activity);
}
