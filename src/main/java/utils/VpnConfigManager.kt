package utils

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService

object VpnConfigManager {
    @JvmStatic
    fun stopVpn(context: Context) {
        context.stopService(Intent(context, V2RayVpnService::class.java))
    }

    /** Base64 text (a subscription, or the smart-profile payload) to the text it encodes. */
    @JvmStatic
    fun parseConfig(text: String?): String = String(Base64.decode(text, Base64.DEFAULT))
}
