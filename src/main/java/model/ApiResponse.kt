/*
 * Tree of the app-data response: config, ad settings and update info. Every parameter has a
 * default, so ApiResponse() builds a full tree of false, zero and null values.
 */
package model

class ApiResponse(
    val config: ResponseConfig = ResponseConfig(),
    val ads: Ads = Ads(),
    val appUpdate: AppUpdate = AppUpdate(),
) {
    class Ads(val admob: Admob = Admob())

    /**
     * Only appOpenActive and appOpenInIran are mutable; the unit ids may be null.
     */
    class Admob(
        var appOpenActive: Boolean = false,
        var appOpenInIran: Boolean = false,
        val appOpenAdUnit: String? = null,
        val intConActive: Boolean = false,
        val interstitialConnectAdUnit: String? = null,
        val intSmartConActive: Boolean = false,
        val intSmartDisconnectActive: Boolean = false,
        val interstitialSmartConnectAdUnit: String? = null,
        val interstitialSmartDisconnectAdUnit: String? = null,
        val intSmartConInterval: Int = 0,
        val intSmartDisconnectInterval: Int = 0,
    )

    class AppUpdate(val appVersion: Float = 0f, val forceUpdate: Boolean = false)
}
