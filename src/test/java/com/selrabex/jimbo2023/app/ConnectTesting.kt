package com.selrabex.jimbo2023.app

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import testing.TestEnv
import testing.TestEnv.app
import testing.TestEnv.idle
import utils.ConfigImporter

/** Helpers for the main screen, connecting screen and VPN service tests. */
object ConnectTesting {
    const val CONNECT = "goldenvpnconnectV2rayBroadCastIntentFilter"
    const val STOP = "goldenvpnStopV2rayServiceAndDisconnectIntentFilter"
    const val CONNECTED = "goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"
    const val REPLY = "vpn.goldenvpn.unblock.action.activity"

    /** Online, with [top] as the activity in front. */
    fun device(top: Class<*>) {
        TestEnv.network(online = true)
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, top) }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
    }

    /** Imports and selects a server whose address is 127.0.0.1:[port]. */
    fun selectServer(port: Int) =
        ConfigImporter.importConfig("""{"outbounds":[{"settings":{"vnext":[{"address":"127.0.0.1","port":$port}]}}]}""", subid = "", shouldSelect = true)

    fun sent(action: String): List<Intent> = shadowOf(app).broadcastIntents.filter { it.action == action }

    fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        idle()
    }
}
