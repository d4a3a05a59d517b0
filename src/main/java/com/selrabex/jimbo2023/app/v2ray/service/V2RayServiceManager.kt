package com.selrabex.jimbo2023.app.v2ray.service

import android.content.Context
import android.content.Intent
import com.tencent.mmkv.MMKV

object V2RayServiceManager {
    /** Starts V2RayVpnService for the selected server; without a selection nothing starts. The flag changes nothing here. */
    @JvmStatic
    fun startV2Ray(context: Context, b: Boolean) {
        if (MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER").isNullOrEmpty()) return
        context.startService(Intent(context, V2RayVpnService::class.java))
    }
}
