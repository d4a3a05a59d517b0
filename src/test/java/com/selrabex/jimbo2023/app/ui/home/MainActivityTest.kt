/*
 * Checks how the main screen reacts to taps on the connect button and to the CONNECT, STOP and
 * CONNECTED broadcasts. It reads which service and activity Robolectric records as started or
 * stopped, and what status text or toast is shown. A server is imported and selected through
 * selectServer. With the connection-status preference set to false, a tap stops the VPN service
 * instead of starting it.
 */
package com.selrabex.jimbo2023.app.ui.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.prefs.AppPrefs
import com.selrabex.jimbo2023.app.ConnectTesting.CONNECT
import com.selrabex.jimbo2023.app.ConnectTesting.CONNECTED
import com.selrabex.jimbo2023.app.ConnectTesting.STOP
import testing.TestEnv.app
import com.selrabex.jimbo2023.app.ConnectTesting.broadcast
import com.selrabex.jimbo2023.app.ConnectTesting.selectServer
import com.selrabex.jimbo2023.app.ui.ConnectingActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.VpnStateReset
import vpn.goldenvpn.unblock.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val vpn = V2RayVpnService::class.java.name

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tap(main: MainActivity) = main.requireViewById<View>(R.id.btn_vpn_connect).performClick()

    /**
     * nextStartedService removes the entry it returns, so each call sees only the services started
     * since the previous call.
     */
    private fun startedService() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun connectTapStartsTheSelectedServerFirstAndOpensConnecting() {
        selectServer(1)
        val main = open()
        tap(main)
        assertEquals(vpn, startedService())
        // The service is started before the connecting screen is opened, and both are recorded.
        assertEquals(ConnectingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainScreenArtShows() {
        val main = open()
        for (id in listOf(R.id.img_logo, R.id.btn_instagram, R.id.btn_telegram, R.id.btn_youtube, R.id.iv_country_flag, R.id.bt_back)) {
            assertNotNull(main.requireViewById<ImageView>(id).drawable)
        }
    }

    @Test
    fun connectTapWithNoSelectedServerOpensNothingAndAsksForOne() {
        val main = open()
        // Without a selected server the tap starts nothing and only shows the toast.
        tap(main)
        assertNull(startedService())
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Select new server", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startWaitsForTheConnectBroadcastWithoutAdsThroughVpnThenShowsConnected() {
        AppPrefs.setLoadAdsByVpn(false)
        selectServer(1)
        val main = open()
        tap(main)
        // When ads do not load through the VPN, the tap holds the service back until a CONNECT
        // broadcast arrives. The status then reads Connected.
        assertNull(startedService())
        broadcast(Intent(CONNECT))
        assertEquals(vpn, startedService())
        assertEquals("Connected", main.requireViewById<TextView>(R.id.tv_connection_status).text.toString())

        // Once the imported servers and the selection are cleared, a CONNECT starts nothing.
        VpnStateReset.reset()
        broadcast(Intent(CONNECT))
        assertNull(startedService())
    }

    @Test
    fun tapWhileConnectedAndTheStopBroadcastStopTheVpn() {
        AppPrefs.setConnectionStatus(false)
        val main = open()
        tap(main)
        // The tap and the STOP broadcast each record a stop of the VPN service, and the tap opens
        // no screen.
        assertEquals(vpn, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(shadowOf(main).nextStartedActivity)
        broadcast(Intent(STOP))
        assertEquals(vpn, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun connectedBroadcastShowsConnectedAndStartsTheVpnOnlyWhenNotRunning() {
        selectServer(1)
        val main = open()
        // CONNECTED shows Connected and starts the service while the status preference is unset.
        // Once it is set to false, a second CONNECTED starts nothing.
        broadcast(Intent(CONNECTED))
        assertEquals("Connected", main.requireViewById<TextView>(R.id.tv_connection_status).text.toString())
        assertEquals(vpn, startedService())

        AppPrefs.setConnectionStatus(false)
        broadcast(Intent(CONNECTED))
        assertNull(startedService())
    }
}
