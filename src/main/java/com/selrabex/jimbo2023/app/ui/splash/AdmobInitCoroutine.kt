package com.selrabex.jimbo2023.app.ui.splash

/**
 * Runs once the ads SDK is ready: moves the splash on to its network step.
 */
class AdmobInitCoroutine(
    private val activity: SplashActivity
) {
    suspend fun run() {
        activity.launchMainActivity()
    }
}
