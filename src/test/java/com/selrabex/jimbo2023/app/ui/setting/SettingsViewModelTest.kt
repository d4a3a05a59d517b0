/*
 * Shows that creating SettingsViewModel on an activity copies changes in the default shared
 * preferences into the SETTING MMKV store, but only for listed keys. Strings, booleans and string
 * sets are each kept as their own type. Destroying the activity stops the copying. Each batch of
 * edits is applied, and the main looper is idled before reading, because shared-preference
 * listeners are notified on the main thread.
 */
package com.selrabex.jimbo2023.app.ui.setting

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.selrabex.jimbo2023.app.ui.servers.ServerActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    @Test
    fun mirrorsListedKeysWithTheirTypesUntilCleared() {
        val screen = Robolectric.buildActivity(ServerActivity::class.java).setup()
        val activity = screen.get()
        // Creating the model through the provider ties it to the activity's ViewModelStore, which
        // is cleared when the activity is destroyed.
        ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(activity.application))
            .get(SettingsViewModel::class.java)
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val mmkv = MMKV.mmkvWithID("SETTING")

        prefs.edit().putString("pref_socks_port", "10808").putString("pref_language", "fa")
            .putBoolean("pref_speed_enabled", false).putBoolean("pref_per_app_proxy", true)
            .putStringSet("pref_per_app_proxy_set", setOf("a.b", "c.d")).putString("pref_other", "x").apply()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10808", mmkv.decodeString("pref_socks_port"))
        assertEquals("fa", mmkv.decodeString("pref_language"))
        assertFalse(mmkv.decodeBool("pref_speed_enabled", true))
        assertTrue(mmkv.decodeBool("pref_per_app_proxy", false))
        assertEquals(setOf("a.b", "c.d"), mmkv.decodeStringSet("pref_per_app_proxy_set"))
        // pref_other is not copied, so only listed keys reach MMKV.
        assertFalse(mmkv.containsKey("pref_other"))

        // A removed key is mirrored with its group's default.
        prefs.edit().remove("pref_socks_port").remove("pref_speed_enabled").remove("pref_per_app_proxy")
            .remove("pref_per_app_proxy_set").apply()
        shadowOf(Looper.getMainLooper()).idle()
        // Removed strings come back as the empty string and sets as an empty set. Booleans take
        // their group's default: true for pref_speed_enabled and false for pref_per_app_proxy.
        assertEquals("", mmkv.decodeString("pref_socks_port"))
        assertTrue(mmkv.decodeBool("pref_speed_enabled", false))
        assertFalse(mmkv.decodeBool("pref_per_app_proxy", true))
        assertEquals(emptySet<String>(), mmkv.decodeStringSet("pref_per_app_proxy_set"))

        // After destroy, a changed listed key keeps its old value "fa", and a newly set key never
        // appears.
        screen.destroy()
        prefs.edit().putString("pref_language", "en").putBoolean("pref_allow_insecure", true).apply()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fa", mmkv.decodeString("pref_language"))
        assertFalse(mmkv.containsKey("pref_allow_insecure"))
    }
}
