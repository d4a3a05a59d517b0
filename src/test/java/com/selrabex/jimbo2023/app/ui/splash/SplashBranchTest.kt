/*
 * Tests the splash screen's failure and guard branches under Robolectric: advertise timeouts and
 * error statuses, the Tehran time-zone check on the server's Iranian flag, the smart-mode guards,
 * a refused VPN permission, batch config import, the progress tick rule, waiting for consent, and
 * the update button. Each test runs the real SplashActivity against an ApiStubServer from
 * TestEnv.server, whose edit lambda changes the default JSON before launch. Results are read from
 * AppPrefs, the "MAIN" MMKV store, toasts and started activities. The two fields are shared state
 * that tearDown resets, so the next test starts with no server running and with the original
 * default time zone.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.app.Dialog
import android.content.Intent
import app.prefs.AppPrefs
import com.google.gson.JsonObject
import com.selrabex.jimbo2023.app.ui.privacy.PrivacyActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubs.api.ApiStubServer
import testing.TestEnv
import testing.TestEnv.app
import testing.TestEnv.idle
import vpn.goldenvpn.unblock.R
import java.net.ServerSocket
import java.util.Base64
import java.util.TimeZone

/** The branches and error paths the splash flows rest on. */
@RunWith(RobolectricTestRunner::class)
class SplashBranchTest {
    /**
     * Holds the server the test started, or the latest one when a test restarts it, so tearDown
     * can stop it; it stays null in tests with no server.
     */
    private var server: ApiStubServer? = null
    /**
     * Read when the class is built, before any test changes the default, so tearDown can put it
     * back after tests set Tehran or London to steer the Iranian-user check.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        server?.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * Null means no server was ever imported; a changed value after a second import shows that a
     * new entry was selected.
     */
    private fun selectedServer() = MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER")

    /**
     * The first half checks a server that never answers, and the second half checks a server that
     * answers with an error status.
     */
    @Test
    fun advertiseTimeoutOrErrorStatusShowsUnableToConnectAndSplashStays() {
        TestEnv.network(online = true)
        // The socket holds a free port but never accepts, so the advertise request hangs; use
        // closes it, and its port is returned so the stub server can take that same port later,
        // since the app keeps the first base URL it reads.
        val port = ServerSocket(0).use { silent ->
            AppPrefs.setBaseUrl("http://127.0.0.1:${silent.localPort}/")
            val waiting = launchSplash()
            // At 9.9 s there is still no toast, and 200 ms more brings the "unable to connect"
            // toast, so the timeout falls between 9.9 s and 10.1 s after launch.
            idle(9_900)
            assertEquals(0, ShadowToast.shownToastCount())
            idle(200)
            assertEquals(app.getString(R.string.toast_unable_to_connect_to_server), ShadowToast.getTextOfLatestToast())
            assertFalse(waiting.isFinishing)
            silent.localPort
        }
        // Same port, now a server that answers advertise info with status 500.
        server = TestEnv.server(port) { it.advertise("statusCode", 500) }
        val failed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        admobInit()
        // Two toasts are expected: the timeout toast from the first splash and the error-status
        // toast from this one.
        TestEnv.idleUntil { ShadowToast.shownToastCount() == 2 }
        // Progress stops at 7% and no activity is started, so the user stays on the splash.
        assertEquals("7%", failed.label)
        assertNull(nextActivity())
    }

    @Test
    fun advertise201OutsideTehranKeepsUserNonIranian() {
        // London is outside Tehran, so the server's Iranian flag is stored but the app's own
        // Iranian flag stays false; compare the Tehran case in SplashFlowTest.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        server = TestEnv.server {
            it.advertise("statusCode", 201)
            it.advertise("iranianUser", true)
        }
        TestEnv.network(online = true)
        launchSplash()
        // The stored app version becoming 54.1 shows that the flow has gone past advertise info,
        // so both flags are already written.
        TestEnv.idleUntil { AppPrefs.getAppVersion() == 54.1f }
        assertTrue(AppPrefs.isIranianUserByServer())
        assertFalse(AppPrefs.isIranianUser())
    }

    /** Past the first launch, each guard in turn turns smart mode off and ends the splash; so does a failed request. */
    @Test
    fun smartGuardsAndAppDataFailureEndTheSplashWithSmartOff() {
        // Tehran plus the server flags in smartOn are the conditions that let smart mode start,
        // and clearing the first-launch flag takes the run past the first-launch route.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        AppPrefs.clearFirstTimeLaunch()
        val smartOn: (JsonObject) -> Unit = {
            it.advertise("iranianUser", true)
            it.advertise("forceLaunch", true)
        }
        // Each pair is (launch count, server edit). The cases are: forceLaunch off; both smart
        // interstitials inactive; both smart ad units null; every smart setting kept but the count
        // lowered from 5 to 2; and app-data removed so its request fails.
        val cases = listOf<Pair<Int, (JsonObject) -> Unit>>(
            5 to { it.advertise("forceLaunch", false) },
            5 to { smartOn(it); it.admob("intSmartConActive", false); it.admob("intSmartDisconnectActive", false) },
            5 to { smartOn(it); it.admob("interstitialSmartConnectAdUnit", null); it.admob("interstitialSmartDisconnectAdUnit", null) },
            2 to smartOn,
            5 to { smartOn(it); it.remove("app-data") },
        )
        for ((launches, edit) in cases) {
            // Restarts on the previous server's port (0 on the first pass, meaning any free port),
            // because the app keeps the base URL it read first.
            val port = server?.run { stop(); java.net.URI(baseUrl()).port } ?: 0
            server = TestEnv.server(port, edit)
            // Set before each launch, since creating the splash changes the stored count.
            AppPrefs.setAppLaunchCount(launches)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            admobInit()
            // The label reaching 100% marks that the splash has ended for this case.
            TestEnv.idleUntil { splash.label == "100%" }
            assertFalse(AppPrefs.isSmartActive())
            // No selected server shows that no smart profile was imported.
            assertNull(selectedServer())
        }
    }

    @Test
    fun emptyProfileListOrRefusedVpnPermissionTurnsSmartOff() {
        // Removing index 1 before index 0 takes out the first two entries without the first
        // removal shifting the second index.
        server = TestEnv.server { it.getAsJsonArray("smart-profiles").run { remove(1); remove(0) } }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Smart mode is turned on after setup, and getSmartProfiles is then called directly, so
        // only the branch for the emptied list can turn it off.
        AppPrefs.setSmartActive(true)
        splash.getSmartProfiles()
        TestEnv.idleUntil { splash.label == "100%" }
        assertFalse(AppPrefs.isSmartActive())

        AppPrefs.setSmartActive(true)
        // A non-null prepare intent means VpnService still needs the user's consent, which the
        // splash treats as a refusal.
        ShadowVpnService.setPrepareResult(Intent())
        splash.checkVpnPermission()
        assertFalse(AppPrefs.isSmartActive())
        assertEquals("100%", splash.label)
    }

    /**
     * The same vless link is imported twice, first as plain text and then Base64-encoded as a
     * subscription, and both must go through to a selected server.
     */
    @Test
    fun batchImportTakesAShareLinkOrABase64SubscriptionThroughParseConfig() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val link = "vless://b831381d-6324-4d53-ad4f-8cda48b30811@127.0.0.1:10086?encryption=none&type=tcp#local-link"
        splash.importBatchConfig(link)
        val first = selectedServer()
        assertTrue(!first.isNullOrEmpty())
        splash.importBatchConfig(Base64.getEncoder().encodeToString(link.toByteArray()))
        // The second import adds a new entry even for the same link, so the selected id changes.
        assertTrue(selectedServer() != first)
    }

    /** The tick rule: an ad no longer awaited ends the splash at 99%; the 12th tick without one also turns smart mode off. */
    @Test
    fun progressTicksEndTheSplash() {
        // Offline, the launch flow stops at its start, and the ticks below are fed by hand with no
        // request racing them.
        TestEnv.network(online = false)
        val splash = launchSplash()
        AppPrefs.setSmartActive(true)
        // With tick 5 and the first flag false, the label reads 59% and smart mode survives.
        splash.updateProgressLabel(Ref.BooleanRef(), Ref.IntRef().apply { element = 5 }, Ref.BooleanRef().apply { element = true })
        assertEquals("59%", splash.label)
        assertTrue(AppPrefs.isSmartActive())

        val notAwaited = Ref.BooleanRef().apply { element = true }
        // The first flag set to true means the ad is no longer awaited, so this tick ends the
        // splash and the label goes to 100%.
        splash.updateProgressLabel(notAwaited, Ref.IntRef().apply { element = 1 }, Ref.BooleanRef().apply { element = true })
        assertEquals("100%", splash.label)

        AppPrefs.setSmartActive(true)
        // With no preloaded ad, the 12th tick also turns smart mode off.
        splash.preloadedAd = null
        splash.updateProgressLabel(Ref.BooleanRef(), Ref.IntRef().apply { element = 12 }, Ref.BooleanRef().apply { element = true })
        assertFalse(AppPrefs.isSmartActive())
    }

    /** With no consent answer yet, routing waits 5 s; a smart connection without a preloaded ad is stopped. */
    @Test
    fun finishSplashStopsSmartConnectionAndWaitsFiveSecondsForConsent() {
        // Only create runs, so the launch flow does not start and finishSplash is the only step
        // that routes.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        AppPrefs.setSmartActive(true)
        // Smart mode is on and there is no preloaded ad, so the call turns smart off and stops
        // V2RayVpnService.
        splash.finishSplash()
        assertFalse(AppPrefs.isSmartActive())
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Nothing has started at 4.9 s, and PrivacyActivity has started by 5.2 s, which fits the
        // five-second wait for consent.
        idle(4_900)
        assertNull(nextActivity())
        idle(300)
        assertEquals(PrivacyActivity::class.java.name, nextActivity())
        // Create raised the count to 1, and routing to privacy puts it back to 0.
        assertEquals(0, AppPrefs.getAppLaunchCount())
    }

    /**
     * With no update link saved, the button opens the Play Store page for the app's package; once
     * a link is saved, that link opens instead.
     */
    @Test
    fun updateButtonOpensSavedLinkElseStoreLink() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        splash.onUpdateButtonClick(Dialog(splash))
        assertEquals("https://play.google.com/store/apps/details?id=vpn.goldenvpn.unblock", shadowOf(app).nextStartedActivity.dataString)
        AppPrefs.setUpdateLink("https://example.org/app.apk")
        splash.onUpdateButtonClick(Dialog(splash))
        assertEquals("https://example.org/app.apk", shadowOf(app).nextStartedActivity.dataString)
    }
}
