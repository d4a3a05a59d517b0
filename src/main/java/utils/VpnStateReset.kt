package utils

import com.tencent.mmkv.MMKV

object VpnStateReset {
    /** Forgets the imported servers and the selection. */
    @JvmStatic
    fun reset() {
        MMKV.mmkvWithID(ConfigImporter.STORE).clearAll()
        MMKV.mmkvWithID("MAIN").removeValueForKey("SELECTED_SERVER")
    }
}
