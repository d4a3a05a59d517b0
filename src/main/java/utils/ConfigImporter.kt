package utils

import com.tencent.mmkv.MMKV
import java.util.UUID

object ConfigImporter {
    /** MMKV id of the server store: a generated id per server, the config text as value. */
    const val STORE = "SERVER_CONFIG"

    /** A JSON config is one server; otherwise each line holding a share link is one. */
    @JvmStatic
    fun importConfig(text: String?, subid: String, shouldSelect: Boolean): Int {
        val trimmed = text.orEmpty().trim()
        val configs = if (trimmed.startsWith("{")) listOf(trimmed) else trimmed.lines().map { it.trim() }.filter { it.contains("://") }
        val store = MMKV.mmkvWithID(STORE)
        val ids = configs.map { config -> UUID.randomUUID().toString().also { store.encode(it, config) } }
        if (shouldSelect && ids.isNotEmpty()) MMKV.mmkvWithID("MAIN").encode("SELECTED_SERVER", ids[0])
        return ids.size
    }
}
