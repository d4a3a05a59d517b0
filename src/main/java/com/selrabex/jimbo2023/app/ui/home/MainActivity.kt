/*
 * Main screen. Its connect button toggles the tunnel by the shared connection flag. A receiver,
 * registered from onCreate until onDestroy, handles ConnectingActivity's broadcasts: one stops the
 * tunnel, the other two start it if needed and show the connected label.
 */
package com.selrabex.jimbo2023.app.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.prefs.AppPrefs
import app.ui.binding.MainActivityBinding
import com.selrabex.jimbo2023.app.ui.BaseActivity
import com.selrabex.jimbo2023.app.ui.ConnectingActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayServiceManager
import utils.VpnConfigManager
import vpn.goldenvpn.unblock.R

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before the receiver is registered, so onReceive can use it.
     */
    private lateinit var binding: MainActivityBinding

    // The three broadcasts ConnectingActivity sends.
    private val connectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "goldenvpnStopV2rayServiceAndDisconnectIntentFilter" -> stopVpn()
                else -> {
                    // Connect, or connected: without ads through the VPN this can come before any start.
                    if (AppPrefs.isConnectionStatus()) V2RayServiceManager.startV2Ray(this@MainActivity, false)
                    // Set even when the flag already showed a connection and no start was made.
                    binding.connectionStatus.setText(R.string.connected)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.drawerRoot)
        // isConnectionStatus() reads true while not connected.
        binding.vpnConnectButton.setOnClickListener {
            // A false flag means a tunnel is up, so this tap disconnects.
            if (!AppPrefs.isConnectionStatus()) {
                stopVpn()
            } else if (!V2RayServiceManager.hasSelectedServer()) {
                Toast.makeText(this, R.string.select_new_server, Toast.LENGTH_SHORT).show()
            } else {
                // When ads load through the VPN the tunnel comes first; else ConnectingActivity asks for it.
                if (AppPrefs.isLoadAdsByVpn()) V2RayServiceManager.startV2Ray(this, false)
                startActivity(Intent(this, ConnectingActivity::class.java))
            }
        }
        val filter = IntentFilter("goldenvpnconnectV2rayBroadCastIntentFilter")
        filter.addAction("goldenvpnStopV2rayServiceAndDisconnectIntentFilter")
        filter.addAction("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter")
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectReceiver, filter)
        }
    }

    private fun stopVpn() {
        VpnConfigManager.stopVpn(this)
        // Stopping goes through VpnConfigManager, and the status label is cleared.
        binding.connectionStatus.text = ""
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed activity does not stay
        // registered.
        unregisterReceiver(connectReceiver)
        super.onDestroy()
    }
}
