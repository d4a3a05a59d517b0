/*
 * Server config values; the three ad flags are private and read through functions of the same
 * names. Every field defaults to false, zero or null.
 */
package model

class ResponseConfig(
    val updateLink: String? = null,
    val autoConnect: Boolean = false,
    val connectDelay: Int = 0,
    private val showAdsGlobal: Boolean = false,
    private val showAdsIranian: Boolean = false,
    private val showAdsNonIranian: Boolean = false,
) {
    fun showAdsGlobal() = showAdsGlobal

    fun showAdsIranian() = showAdsIranian

    fun showAdsNonIranian() = showAdsNonIranian
}
