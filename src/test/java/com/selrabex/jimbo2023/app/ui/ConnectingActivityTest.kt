/*
 * Drives the connecting screen through Robolectric and checks which broadcasts it sends, what it
 * shows and when it finishes. The cases cover measured-delay replies, ad settings, the
 * connect-delay timer, and close, back and pause. Most tests fake the service's answer as a REPLY
 * broadcast; the first test instead starts the real service against a local socket. Each test
 * begins online, with this screen reported as the top activity and the connection-status
 * preference set to false.
 */
package com.selrabex.jimbo2023.app.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.selrabex.jimbo2023.app.ConnectTesting.CONNECT
import com.selrabex.jimbo2023.app.ConnectTesting.CONNECTED
import com.selrabex.jimbo2023.app.ConnectTesting.REPLY
import com.selrabex.jimbo2023.app.ConnectTesting.STOP
import testing.TestEnv.app
import com.selrabex.jimbo2023.app.ConnectTesting.broadcast
import com.selrabex.jimbo2023.app.ConnectTesting.device
import testing.TestEnv.idle
import com.selrabex.jimbo2023.app.ConnectTesting.selectServer
import com.selrabex.jimbo2023.app.ConnectTesting.sent
import com.selrabex.jimbo2023.app.ui.servers.ServerActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import service.VpnServiceLauncher
import testing.TestEnv
import vpn.goldenvpn.unblock.R

@RunWith(RobolectricTestRunner::class)
class ConnectingActivityTest {
    @Before
    fun vpnRunningOnWifi() {
        device(top = ConnectingActivity::class.java)
        AppPrefs.setConnectionStatus(false)
    }

    private fun open() = Robolectric.buildActivity(ConnectingActivity::class.java).setup()

    /**
     * Mimics the service's answer: key 61 with the delay as text content, sent on the REPLY
     * action. broadcast then idles the looper so the screen handles it before the next line.
     */
    private fun reply(delay: String) = broadcast(Intent(REPLY).putExtra("key", 61).putExtra("content", delay))

    private fun button(a: ConnectingActivity) = a.requireViewById<TextView>(R.id.btn_connect)

    private fun status(a: ConnectingActivity) = a.requireViewById<TextView>(R.id.tv_connection_status).text.toString()

    private fun closeAndExit(a: ConnectingActivity) {
        a.requireViewById<View>(R.id.btn_close).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_exit).performClick()
    }

    /**
     * Gives the actions of all broadcasts sent so far, in order, including the test's own REPLY.
     * It drops VpnServiceLauncher messages, which tests count separately with sent, so a list
     * reads like listOf(REPLY, CONNECTED).
     */
    private fun actions() = shadowOf(app).broadcastIntents.map { it.action }.filter { it != VpnServiceLauncher.ACTION }

    @Test
    fun serviceMeasuresTheServerShowsAvailableAndWithoutAdClosesAsConnected() {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            selectServer(server.localPort)
            Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
            val a = open().get()
            TestEnv.idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches(Regex("Available: [1-9][0-9]* ms")))
            // At 1999 ms after the toast the screen is still open, and at 2000 ms it has finished.
            // This pins the close to exactly 2 s.
            idle(1999)
            assertFalse(a.isFinishing)
            idle(1)
            assertEquals(listOf(REPLY, CONNECTED), actions())
            assertTrue(a.isFinishing)
        }
    }

    @Test
    fun adThroughVpnGivesTheConnectButtonWhoseTapShowsItAndAFailedLoadClosesAsConnected() {
        // A non-blank ad unit makes the connect button appear once a 120 ms reply arrives and 2 s
        // pass. Meanwhile the status already reads Connected.
        AppPrefs.setInterstitialConnectAdUnit("unit")
        val loaded = open()
        reply("120")
        idle(2000)
        assertEquals(View.VISIBLE, button(loaded.get()).visibility)
        assertEquals("Connected", status(loaded.get()))
        // The tap plus one idle are enough for CONNECTED to follow the reply and for the screen to
        // finish.
        button(loaded.get()).performClick()
        idle()
        assertEquals(listOf(REPLY, CONNECTED), actions())
        assertTrue(loaded.get().isFinishing)
        loaded.destroy()

        // With a blank unit the ad load fails, and the same reply still ends as connected within
        // the 2 s wait, with no tap.
        shadowOf(app).clearBroadcastIntents()
        AppPrefs.setInterstitialConnectAdUnit(" ")
        val failed = open().get()
        reply("120")
        idle(2000)
        assertEquals(listOf(REPLY, CONNECTED), actions())
        assertTrue(failed.isFinishing)
    }

    @Test
    fun zeroAndMinusOneAreAskedAgainFourTimesThenCannotConnectStopsTheVpnAndOffersServers() {
        // With auto-connect off, each reply of 0 or -1 is asked again. The opening request plus
        // four retries make five service messages, and the fifth bad reply sends no sixth.
        AppPrefs.setAutoConnect(false)
        AppPrefs.setConnectDelay(3)
        val a = open().get()
        listOf("0", "-1", "0", "-1").forEach { reply(it) }
        assertEquals(5, sent(VpnServiceLauncher.ACTION).size)
        reply("-1")
        assertEquals(5, sent(VpnServiceLauncher.ACTION).size)
        // After the fifth failure the button turns red and reads Select new server, the ping text
        // shows the last value, and one STOP is sent.
        assertEquals("Select new server", button(a).text.toString())
        assertEquals(Color.RED, button(a).currentTextColor)
        assertEquals("Cannot connect: -1", a.requireViewById<TextView>(R.id.tv_connection_ping).text.toString())
        assertEquals(1, sent(STOP).size)
        // The 3 s connect delay does nothing after this failure: nothing reports connected and the
        // screen stays open.
        idle(3000)
        assertFalse(CONNECTED in actions())
        assertFalse(a.isFinishing)

        // Tapping the failure button opens the server list and finishes this screen.
        button(a).performClick()
        assertEquals(ServerActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aReplyOf8000WithAutoConnectClosesTheScreenOneAndAHalfSecondsLater() {
        // With auto-connect on, a reply of 8000 shows Try another server. The screen closes as
        // connected 1500 ms later, checked one millisecond on either side.
        AppPrefs.setAutoConnect(true)
        val a = open().get()
        reply("8000")
        assertEquals("Try another server", status(a))
        idle(1499)
        assertFalse(a.isFinishing)
        idle(1)
        assertEquals(listOf(REPLY, CONNECTED), actions())
        assertTrue(a.isFinishing)
    }

    @Test
    fun withoutVpnTheAdLoadsOverThePlainNetworkElseTheConnectedStateShowsAtOnce() {
        // When ads do not load through the VPN, the button shows at once with no reply. After a
        // tap, nothing is sent until the looper runs, and then CONNECTED follows and the screen
        // finishes.
        AppPrefs.setLoadAdsByVpn(false)
        AppPrefs.setInterstitialConnectAdUnit("unit")
        val withAd = open()
        assertEquals(View.VISIBLE, button(withAd.get()).visibility)
        button(withAd.get()).performClick()
        assertFalse(withAd.get().isFinishing)
        assertEquals(listOf<String>(), actions())
        idle()
        assertEquals(listOf(CONNECTED), actions())
        assertTrue(withAd.get().isFinishing)
        withAd.destroy()

        shadowOf(app).clearBroadcastIntents()
        // With setIntConActive false as well, the tap sends CONNECT at once and finishes. No
        // service message is sent, not even on opening.
        AppPrefs.setIntConActive(false)
        val noAd = open().get()
        assertEquals(View.VISIBLE, button(noAd).visibility)
        button(noAd).performClick()
        assertEquals(listOf(CONNECT), actions())
        assertTrue(noAd.isFinishing)
        assertTrue(sent(VpnServiceLauncher.ACTION).isEmpty())
    }

    @Test
    fun theConnectDelayEndsTheScreenByTheLastDelayAndZeroTurnsItOff() {
        // With a 3 s connect delay and no reply, the screen is still open at 2500 ms and ends as
        // connected at 3000 ms.
        AppPrefs.setConnectDelay(3)
        val unmeasured = open()
        idle(2500)
        assertFalse(unmeasured.get().isFinishing)
        idle(500)
        assertEquals(listOf(CONNECTED), actions())
        assertTrue(unmeasured.get().isFinishing)
        unmeasured.destroy()

        // With auto-connect off, a 9000 reply sends STOP at once, and the delay timer sends a
        // second STOP at 3 s, yet the screen stays open.
        AppPrefs.setAutoConnect(false)
        val slow = open()
        reply("9000")
        assertEquals(1, sent(STOP).size)
        idle(3000)
        assertEquals(2, sent(STOP).size)
        assertFalse(slow.get().isFinishing)
        slow.destroy()

        // A delay of 0 turns the timer off, so even a minute of idling leaves the screen open.
        AppPrefs.setConnectDelay(0)
        val off = open().get()
        idle(60_000)
        assertFalse(off.isFinishing)
    }

    @Test
    fun closeBeforeTheCheckAsksAndItsExitStopsTheVpn() {
        // Before any reply, closing and confirming exit sends only STOP, then finishes.
        val a = open().get()
        closeAndExit(a)
        assertEquals(listOf(STOP), actions())
        assertTrue(a.isFinishing)
    }

    @Test
    fun closeAfterTheCheckEndsAsConnectedAndStoppedWithAdsThroughVpnElseAsksToConnect() {
        // The screen opens with ads not through the VPN, and the preference is flipped before
        // closing. The close then follows the new value: exit sends CONNECTED, then STOP.
        AppPrefs.setLoadAdsByVpn(false)
        AppPrefs.setIntConActive(false)
        val byVpn = open()
        AppPrefs.setLoadAdsByVpn(true)
        closeAndExit(byVpn.get())
        assertEquals(listOf(CONNECTED, STOP), actions())
        assertTrue(byVpn.get().isFinishing)
        byVpn.destroy()

        shadowOf(app).clearBroadcastIntents()
        // With the preference still false when closing, the close button alone sends CONNECT and
        // finishes, without the exit confirmation being tapped.
        AppPrefs.setLoadAdsByVpn(false)
        val plain = open().get()
        plain.requireViewById<View>(R.id.btn_close).performClick()
        assertEquals(listOf(CONNECT), actions())
        assertTrue(plain.isFinishing)
    }

    @Test
    fun backDoesNothingAndAnUnannouncedPauseStopsTheVpnAndCloses() {
        // Back leaves the screen open, while a pause driven through the controller sends STOP and
        // finishes it.
        val screen = open()
        screen.get().onBackPressed()
        assertFalse(screen.get().isFinishing)
        screen.pause()
        assertEquals(listOf(STOP), actions())
        assertTrue(screen.get().isFinishing)
    }
}
