/*
 * Runs the tunnel core as a started service. onStartCommand looks up the selected server id in
 * MMKV "MAIN", reads that server's config from the importer's store, starts the core and marks the
 * shared flag as connected. onDestroy stops the core and sets the flag back. While the service is
 * alive, its receiver answers delay requests.
 */
package com.selrabex.jimbo2023.app.v2ray.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import app.prefs.AppPrefs
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread
import libv2ray.V2RayPoint
import service.VpnServiceLauncher
import utils.ConfigImporter

class V2RayVpnService : VpnService() {
    /**
     * One core per service instance; onStartCommand starts it and onDestroy stops it.
     */
    private val core = V2RayPoint()

    // Message 6 asks for the tunnel's delay: the reply is key 61 with the delay in ms (-1 on
    // failure), measured off the main thread. Other messages are ignored.
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("key", 0) == 6) thread {
                sendBroadcast(Intent("vpn.goldenvpn.unblock.action.activity").setPackage(packageName)
                    .putExtra("key", 61).putExtra("content", core.measureDelay().toString()))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, IntentFilter(VpnServiceLauncher.ACTION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(messageReceiver, IntentFilter(VpnServiceLauncher.ACTION))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val selected = MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER")
        // The selected id is used as the key into ConfigImporter's store, and its stored value is
        // what the core starts with.
        core.start(MMKV.mmkvWithID(ConfigImporter.STORE).decodeString(selected))
        // The flag reads true while not connected.
        AppPrefs.setConnectionStatus(false)
        // The system does not recreate the service after killing it, so a killed tunnel stays
        // down.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(messageReceiver)
        core.stop()
        // The flag reads true while not connected, so this marks the tunnel down.
        AppPrefs.setConnectionStatus(true)
        super.onDestroy()
    }
}
