package com.selrabex.jimbo2023.app.v2ray.service

import android.content.Context
import android.content.Intent
import com.tencent.mmkv.MMKV

object V2RayServiceManager {
    /** Starts V2RayVpnService for the selected server; without a selection nothing starts. The flag changes nothing here. */
    @JvmStatic
    fun startV2Ray(context: Context, b: Boolean) {
        if (!hasSelectedServer()) return
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    /** Whether a server is selected (`SELECTED_SERVER` in MMKV `MAIN`). */
    @JvmStatic
    fun hasSelectedServer() = !MMKV.mmkvWithID("MAIN").decodeString("SELECTED_SERVER").isNullOrEmpty()
}
