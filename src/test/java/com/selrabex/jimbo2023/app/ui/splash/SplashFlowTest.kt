/*
 * Runs each splash flow end to end through the app's classes against the stub API server: first
 * layout, the running-VPN shortcut, offline, advertise info, the notice dialog, app data with
 * first-launch privacy, smart connect, the consent form, notification links, limited launch, and
 * the app-open ad. Tests set the state through TestEnv (network, server, looper clock) and through
 * AppPrefs. Then they follow the splash by its progress label and by the activities and services
 * Robolectric records as started or stopped. tearDown stops the server, restores the time zone and
 * puts the consent test state back to NOT_REQUIRED, so a test that asks for a form does not leave
 * that state for the next test.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.selrabex.jimbo2023.app.App
import com.selrabex.jimbo2023.app.ui.home.MainActivity
import com.selrabex.jimbo2023.app.ui.privacy.PrivacyActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubs.api.ApiStubServer
import testing.TestEnv
import testing.TestEnv.app
import testing.TestEnv.idle
import vpn.goldenvpn.unblock.R
import java.util.TimeZone

/** One test per flow of the splash, run through the app's own classes against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * The server this test started, if any; tearDown stops it.
     */
    private var server: ApiStubServer? = null
    /**
     * The default time zone before any test runs, put back by tearDown.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        server?.stop()
        TimeZone.setDefault(zone)
        // Resets the consent test state, since requiredConsentFormIsShownThenRoutes sets it to
        // REQUIRED with a form available.
        UserMessagingPlatform.setTestState(ConsentStatus.NOT_REQUIRED, false)
    }

    @Test
    fun splashOpensWithLayoutVersionAndTwoPercent() {
        // Only create runs, so this is the state before any request: the label is at 2% and the
        // launch count has been raised to 1.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val root = splash.findViewById<View>(android.R.id.content) as android.view.ViewGroup
        assertEquals(splash.binding!!.constraintRoot, root.getChildAt(0))
        assertEquals("Version 54.1", (splash.binding!!.labelView as TextView).text.toString())
        assertEquals("2%", splash.label)
        assertEquals(1, AppPrefs.getAppLaunchCount())
    }

    @Test
    fun runningVpnServiceOpensMainOnAdmobInit() {
        // ActivityManager now lists V2RayVpnService as running, so the splash skips its flow,
        // opens main and finishes.
        vpnServiceRunning()
        val splash = launchSplash()
        assertEquals(MainActivity::class.java.name, nextActivity())
        assertTrue(splash.isFinishing)
    }

    /** The user leaves and comes back before the ads SDK is ready: main still opens once. */
    @Test
    fun aReturnBeforeAdmobInitOpensMainOnce() {
        // Create and start run without resume, then stop, restart and start again, which mimics
        // leaving the screen and coming back before the admob-init broadcast arrives.
        vpnServiceRunning()
        val screen = Robolectric.buildActivity(SplashActivity::class.java).create().start()
        screen.stop().restart().start()
        idle()
        assertEquals(MainActivity::class.java.name, nextActivity())
        // A second null shows that main was started exactly once, not once per start.
        assertNull(nextActivity())
    }

    @Test
    fun offlineShowsCheckInternetToastAndGoesNoFurther() {
        // With no transport on the active network, the splash shows the check-internet toast and
        // the label stays at 2%.
        TestEnv.network(online = false)
        val splash = launchSplash()
        assertEquals(app.getString(R.string.toast_check_internet_connection), ShadowToast.getTextOfLatestToast())
        assertEquals("2%", splash.label)
    }

    @Test
    fun advertiseInfoStoresIranianFlagsAndGoesOnToAppData() {
        // Tehran together with the server flag sets both Iranian flags true; the London case in
        // SplashBranchTest keeps the app's own flag false.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        server = TestEnv.server { it.advertise("iranianUser", true) }
        TestEnv.network(online = true)
        launchSplash()
        TestEnv.idleUntil { AppPrefs.getAppVersion() == 54.1f }
        assertTrue(AppPrefs.isIranianUserByServer())
        assertTrue(AppPrefs.isIranianUser())
    }

    @Test
    fun noticeDialogOkClosesSplash() {
        // showDialog makes the splash show its notice dialog, which hides tertiaryView; clicking
        // OK on the dialog finishes the splash.
        server = TestEnv.server { it.advertise("showDialog", true) }
        TestEnv.network(online = true)
        val splash = launchSplash()
        TestEnv.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(View.GONE, splash.binding!!.tertiaryView.visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun appDataIsSavedAndFirstLaunchGoesToPrivacyWhoseAcceptOpensMain() {
        // The app-open settings are edited and the rest comes from the stub's default data, so
        // each stored value below must match that data.
        server = TestEnv.server {
            it.admob("appOpenActive", true)
            it.admob("appOpenInIran", false)
        }
        TestEnv.network(online = true)
        val splash = launchSplash()
        TestEnv.idleUntil { splash.label == "100%" }
        assertTrue(AppPrefs.isAppOpenActive())
        assertTrue(AppPrefs.isIntSmartConActive())
        assertEquals(3, AppPrefs.getIntSmartConInterval())
        assertEquals(5, AppPrefs.getIntSmartDisconnectInterval())
        assertEquals("ca-app-pub-3940256099942544/1033173712", AppPrefs.getInterstitialSmartDisconnectAdUnit())
        assertEquals(false, AppPrefs.getForceUpdate())
        assertFalse(AppPrefs.isAutoConnect())
        assertTrue(AppPrefs.isLoadAdsByVpn())
        // It is a first launch, so smart mode stays off and the launch count is reset to 0.
        assertFalse(AppPrefs.isSmartActive())
        assertEquals(0, AppPrefs.getAppLaunchCount())
        // Routing happens 200 ms after the label reaches 100%.
        idle(200)
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, privacy.component!!.className)
        assertTrue(splash.isFinishing)
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java, privacy).setup().get()
        (screen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).performClick()
        assertFalse(AppPrefs.isFirstTimeLaunch())
        assertEquals(MainActivity::class.java.name, nextActivity())
    }

    /** Smart mode: the server config is imported and started, the connect ad shows, the disconnect ad stays preloaded. */
    @Test
    fun smartProfileIsImportedConnectedAndConnectAdShownBeforeMain() {
        // Tehran, a later launch, a count of 5, and a null prepare result (VPN permission already
        // granted) meet every smart guard. Dropping profile index 1 leaves fewer profiles to
        // import.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        AppPrefs.clearFirstTimeLaunch()
        AppPrefs.setAppLaunchCount(5)
        ShadowVpnService.setPrepareResult(null)
        server = TestEnv.server {
            it.advertise("iranianUser", true)
            it.advertise("forceLaunch", true)
            it.getAsJsonArray("smart-profiles").remove(1)
        }
        TestEnv.network(online = true)
        val splash = launchSplash()
        // By 20% a smart profile has been imported and selected in MMKV.
        TestEnv.idleUntil { splash.label == "20%" }
        assertTrue(MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER")!!.isNotEmpty())
        // One second later the label reads 23% and V2RayVpnService has been started.
        idle(1000)
        assertEquals("23%", splash.label)
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        idle(2500)
        TestEnv.idleUntil { splash.label == "100%" }
        // The connect ad is shown, which the FirebaseAnalytics log records, while the disconnect
        // ad stays preloaded and smart mode stays on.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event Interstitial54.1 ") })
        assertTrue(splash.preloadedAd != null)
        assertTrue(AppPrefs.isSmartActive())
        idle(200)
        assertEquals(MainActivity::class.java.name, nextActivity())
    }

    @Test
    fun requiredConsentFormIsShownThenRoutes() {
        // Consent is required and a form is available, so the form is shown; after it, consent
        // reads OBTAINED and routing goes on to privacy on this first launch.
        UserMessagingPlatform.setTestState(ConsentStatus.REQUIRED, true)
        server = TestEnv.server()
        TestEnv.network(online = true)
        val splash = launchSplash()
        TestEnv.idleUntil { splash.label == "100%" }
        idle()
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
        idle(200)
        assertEquals(PrivacyActivity::class.java.name, nextActivity())
    }

    @Test
    fun notificationLinkOpensOneSecondAfterRoutingToMain() {
        // Not a first launch, so routing goes to main, and the notification link opens one second
        // after main as a separate intent.
        AppPrefs.clearFirstTimeLaunch()
        server = TestEnv.server()
        TestEnv.network(online = true)
        val splash = launchSplash(Intent(app, SplashActivity::class.java).putExtra("link_from_notf", "https://example.org/news"))
        TestEnv.idleUntil { splash.label == "100%" }
        idle(200)
        assertEquals(MainActivity::class.java.name, nextActivity())
        assertNull(shadowOf(app).peekNextStartedActivity())
        idle(1000)
        assertEquals("https://example.org/news", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun limitedLaunchStopsRunningVpnAndRunsTheFullFlow() {
        // With "limited" set, the running VPN is stopped at launch instead of skipping to main,
        // and the full flow then runs to 100%.
        vpnServiceRunning()
        server = TestEnv.server()
        TestEnv.network(online = true)
        val splash = launchSplash(Intent(app, SplashActivity::class.java).putExtra("limited", "true"))
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(AppPrefs.isConnectionStatus())
        TestEnv.idleUntil { splash.label == "100%" }
    }

    @Test
    fun loadedAppOpenAdIsShownThenMainOpens() {
        // Offline keeps the flow from moving on. Setting an app-open ad unit and running
        // App.onCreate again loads the app-open ad, and main opens once that ad has shown.
        TestEnv.network(online = false)
        val splash = launchSplash()
        AppPrefs.setAppOpenAdUnit("ca-app-pub-3940256099942544/9257395921")
        (app as App).onCreate()
        idle()
        assertEquals(MainActivity::class.java.name, nextActivity())
        assertTrue(splash.isFinishing)
    }
}
