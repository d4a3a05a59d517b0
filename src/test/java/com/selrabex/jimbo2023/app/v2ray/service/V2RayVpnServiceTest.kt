/*
 * Runs V2RayVpnService against a server port that nothing listens on. The test checks that the
 * connection status flag is false while the service is started and true after destroy. It also
 * sends messages 9991 and 6 through VpnServiceLauncher and expects exactly one REPLY broadcast,
 * with key 61 and content "-1".
 */
package com.selrabex.jimbo2023.app.v2ray.service

import app.prefs.AppPrefs
import com.selrabex.jimbo2023.app.ConnectTesting.REPLY
import testing.TestEnv.app
import com.selrabex.jimbo2023.app.ConnectTesting.selectServer
import com.selrabex.jimbo2023.app.ConnectTesting.sent
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import service.VpnServiceLauncher
import testing.TestEnv

@RunWith(RobolectricTestRunner::class)
class V2RayVpnServiceTest {
    @Test
    fun runsWhileStartedAndAnswersMinusOneWhenTheServerRefuses() {
        // The port comes from a socket that is closed at once, so connections to the selected
        // server are refused.
        selectServer(ServerSocket(0).use { it.localPort })
        val service = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
        assertFalse(AppPrefs.isConnectionStatus())

        VpnServiceLauncher.sendMessage(app, 9991)
        VpnServiceLauncher.sendMessage(app, 6)
        // The reply is produced off the main thread, so the test waits for it with idleUntil
        // rather than moving the clock.
        TestEnv.idleUntil { sent(REPLY).isNotEmpty() }
        // Exactly one reply is expected, with key 61 and content "-1", for the refused server.
        assertEquals(listOf(61 to "-1"), sent(REPLY).map { it.getIntExtra("key", 0) to it.getStringExtra("content") })

        service.destroy()
        assertTrue(AppPrefs.isConnectionStatus())
    }
}
