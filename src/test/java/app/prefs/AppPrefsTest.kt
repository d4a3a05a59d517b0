/*
 * Checks the AppPrefs wrapper against the shared-preferences file it writes. Each setter's value
 * must read back through its getter and also sit in the file under the expected key and type.
 * Absent keys must give fixed defaults, and setting null must remove the key. Every test starts
 * from an emptied file, so the defaults it sees are real defaults and not values left by an
 * earlier test.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    /**
     * The file AppPrefs writes to, opened directly so the tests can check the raw keys and value
     * types.
     */
    private val file = RuntimeEnvironment.getApplication()
        .getSharedPreferences("vpn.goldenvpn.unblock.shared.preferences", Context.MODE_PRIVATE)

    @Before
    fun startEmpty() {
        // Initialising comes first and the clear second, so the file is empty when the test body
        // runs. Commit writes synchronously, so the clear has finished before any read.
        AppPrefs.initPreferences(RuntimeEnvironment.getApplication())
        file.edit().clear().commit()
    }

    @Test
    fun eachTypedValueRoundTripsUnderItsKey() {
        AppPrefs.setUpdateLink("https://example.invalid/app")
        AppPrefs.setConnectDelay(7)
        AppPrefs.setLastUpdateTime(1_700_000_000_000L)
        AppPrefs.setLoadAdsByVpn(false)
        AppPrefs.setAppVersion(54.1f)
        AppPrefs.setSmartAdsScenario(false)

        assertEquals("https://example.invalid/app", AppPrefs.getUpdateLink())
        assertEquals("https://example.invalid/app", file.getString("UPDATE_LINK", null))
        assertEquals(7, AppPrefs.getConnectDelay())
        assertEquals(7, file.getInt("CONNECT_DELAY", 0))
        assertEquals(1_700_000_000_000L, AppPrefs.getLastUpdateTime())
        assertEquals(1_700_000_000_000L, file.getLong("LAST_UPDATE_TIME", 0L))
        assertFalse(AppPrefs.isLoadAdsByVpn())
        assertFalse(file.getBoolean("LOAD_ADS_BY_VPN", true))
        assertEquals(54.1f, AppPrefs.getAppVersion())
        assertEquals(54.1f, file.getFloat("APP_VERSION", 0f))
        assertFalse(AppPrefs.isSmartAdsScenario())
        // The one lower-case constant keeps its name as the key.
        assertFalse(file.getBoolean("smartAdsScenario", true))
        // No upper-case copy of that key may be written alongside the lower-case one.
        assertFalse(file.contains("SMART_ADS_SCENARIO"))
    }

    @Test
    fun absentValuesReadDefaultsAndNullRemoves() {
        assertTrue(AppPrefs.isFirstTimeLaunch())
        assertTrue(AppPrefs.getForceUpdate())
        assertEquals(0, AppPrefs.getAppLaunchCount())
        assertEquals(0L, AppPrefs.getUserAutoHandler())
        assertEquals(0f, AppPrefs.getAppVersion())
        assertNull(AppPrefs.getBaseUrl())

        AppPrefs.setForceUpdate(false)
        AppPrefs.setAppVersion(2f)
        AppPrefs.setBaseUrl("http://127.0.0.1:1/")
        // A null setter removes its key instead of storing a value. Reads then fall back to their
        // defaults, and the file ends empty.
        AppPrefs.setForceUpdate(null)
        AppPrefs.setAppVersion(null)
        AppPrefs.setBaseUrl(null)

        assertTrue(AppPrefs.getForceUpdate())
        assertEquals(0f, AppPrefs.getAppVersion())
        assertNull(AppPrefs.getBaseUrl())
        assertTrue(file.all.isEmpty())
    }
}
