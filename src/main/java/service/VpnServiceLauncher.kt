package service

import android.content.Context
import android.content.Intent

object VpnServiceLauncher {
    /** The action V2RayVpnService listens on; the message number travels as "key". */
    const val ACTION = "vpn.goldenvpn.unblock.action.service"

    @JvmStatic
    fun sendMessage(context: Context, what: Int) {
        context.sendBroadcast(Intent(ACTION).setPackage(context.packageName).putExtra("key", what))
    }
}
