/*
 * Fetches the app configuration during splash, copies its ad and update settings into AppPrefs,
 * and decides whether startup goes straight on or loads smart profiles. RunSmartCoroutine caps the
 * request at 10 s, RunSmartRequestCoroutine collects the view model's flow, and
 * ApplyResponseCoroutine saves each response and runs the decision. Apart from cancellation, each
 * path ends in activity.finishSplash or, in the last case, activity.getSmartProfiles.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.util.Log
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withTimeout
import java.net.SocketTimeoutException
import logging.ErrorLogger
import model.ApiResponse
import app.prefs.AppPrefs

class RunSmartCoroutine(
    private val activity: SplashActivity
) {
    /**
     * Unlike the advertise request, every failure here but cancellation turns smart mode off and
     * still continues startup.
     */
    suspend fun run() {
        try {
            withTimeout(10_000) {
                RunSmartRequestCoroutine(activity).run()
            }
        } catch (e: TimeoutCancellationException) {
            AppPrefs.setSmartActive(false)
            activity.finishSplash()
            ErrorLogger.log(activity.tag, "fetchData", e, "lifecycleScope.launch TimeoutCancellationException")
        } catch (e: SocketTimeoutException) {
            AppPrefs.setSmartActive(false)
            activity.finishSplash()
            ErrorLogger.log(activity.tag, "fetchData", e, "lifecycleScope.launch SocketTimeoutException")
        } catch (throwable: Throwable) {
            // Leaving the screen cancels the scope; that ends here and does not route.
            currentCoroutineContext().ensureActive()
            AppPrefs.setSmartActive(false)
            activity.finishSplash()
            Log.e("fetchData", "Error: ${throwable.message}")
        }
    }

    class RunSmartRequestCoroutine(
        private val activity: SplashActivity
    ) {
        suspend fun run() {
            val flow = activity.viewModel.fetchAppData()
            // If ApplyResponseCoroutine.run is still suspended when a newer value arrives,
            // collectLatest cancels it, so the older value's prefs may be only partly written.
            flow.collectLatest { data ->
                ApplyResponseCoroutine(activity).run(data)
            }
        }

        class ApplyResponseCoroutine(
            private val activity: SplashActivity
        ) {
            suspend fun run(response: ApiResponse) {
                // The config is saved before the app-open flags below are stored.
                activity.viewModel.saveAppData(
                    response.config,
                    response.ads,
                    response.appUpdate
                )

                AppPrefs.setAppOpenActive(response.ads.admob.appOpenActive)
                AppPrefs.setAppOpenInIran(response.ads.admob.appOpenInIran)

                // Interstitial action
                AppPrefs.setIntSmartConActive(response.ads.admob.intSmartConActive)
                AppPrefs.setIntSmartDisconnectActive(response.ads.admob.intSmartDisconnectActive)

                AppPrefs.setInterstitialSmartConnectAdUnit(response.ads.admob.interstitialSmartConnectAdUnit)
                AppPrefs.setInterstitialSmartDisconnectAdUnit(response.ads.admob.interstitialSmartDisconnectAdUnit)

                AppPrefs.setIntSmartConInterval(response.ads.admob.intSmartConInterval)
                AppPrefs.setIntSmartDisconnectInterval(response.ads.admob.intSmartDisconnectInterval)

                // Update settings come from appUpdate, except the link, which is read from config.
                AppPrefs.setAppVersion(response.appUpdate.appVersion)
                AppPrefs.setForceUpdate(response.appUpdate.forceUpdate)
                AppPrefs.setUpdateLink(response.config.updateLink)

                AppPrefs.setAutoConnect(response.config.autoConnect)
                // This runs before the branch below, so it happens on every applied response,
                // including ones that go on to load smart profiles.
                activity.setupLoadAdsMode(response.config)

                // The first matching branch wins, and every branch but the last turns smart mode
                // off and ends the splash.
                when {
                    // A first launch resets the launch count to 0 and never reaches the profile
                    // load, whatever the other flags say.
                    AppPrefs.isFirstTimeLaunch() -> {
                        AppPrefs.setAppLaunchCount(0)
                        AppPrefs.setSmartActive(false)
                        activity.finishSplash()
                    }

                    // This reads the stored smart flag, such as the one AdvertiseInfoCoroutine
                    // sets from forceLaunch and the Iranian-user flag.
                    !AppPrefs.isSmartActive() -> {
                        AppPrefs.setSmartActive(false)
                        activity.finishSplash()
                    }

                    // Smart mode stays possible if either interstitial is active; only both off
                    // skips it.
                    !AppPrefs.isIntSmartConActive() && !AppPrefs.isIntSmartDisconnectActive() -> {
                        AppPrefs.setSmartActive(false)
                        activity.finishSplash()
                    }

                    // Ad units are read back from AppPrefs; only when both are null is the profile
                    // load skipped.
                    AppPrefs.getInterstitialSmartConnectAdUnit() == null && AppPrefs.getInterstitialSmartDisconnectAdUnit() == null -> {
                        AppPrefs.setSmartActive(false)
                        activity.finishSplash()
                    }

                    // Skipped only while the launch count is below both intervals: count 3 with
                    // intervals 5 and 2 fails the second test and goes on to the profiles.
                    AppPrefs.getAppLaunchCount() < AppPrefs.getIntSmartConInterval() &&
                            AppPrefs.getAppLaunchCount() < AppPrefs.getIntSmartDisconnectInterval() -> {
                        AppPrefs.setSmartActive(false)
                        activity.finishSplash()
                    }

                    else -> {
                        // Only this branch does not call finishSplash here, and it leaves the
                        // stored smart flag as it was.
                        activity.getSmartProfiles()
                    }
                }
            }
        }
    }
}
