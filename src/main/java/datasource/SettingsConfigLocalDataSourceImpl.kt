package datasource

import app.prefs.AppPrefs
import model.ApiResponse
import model.ResponseConfig

class SettingsConfigLocalDataSourceImpl {
    // What the connecting screen and the app-open ad read later.
    fun saveAppData(config: ResponseConfig, ads: ApiResponse.Ads) {
        AppPrefs.setInterstitialConnectAdUnit(ads.admob.interstitialConnectAdUnit)
        AppPrefs.setIntConActive(ads.admob.intConActive)
        AppPrefs.setConnectDelay(config.connectDelay)
        AppPrefs.setAppOpenAdUnit(ads.admob.appOpenAdUnit)
    }
}
