/*
 * Splash view model that passes through flows from the use cases for ad info, app data and the
 * server-profile payload. It also writes the received settings and imported configs back.
 */
package com.selrabex.jimbo2023.app.ui.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import model.ApiResponse
import model.ResponseConfig
import remote.AdvertiseResponse
import usecase.AppSettingsUseCase
import usecase.ConnectionStatusUseCase
import usecase.OperatorUseCase
import usecase.SettingsConfigUseCase
import utils.ConfigImporter

class SplashViewModel(
    private val operatorUseCase: OperatorUseCase,
    private val settingsConfigUseCase: SettingsConfigUseCase,
    private val appSettingsUseCase: AppSettingsUseCase,
    private val connectionStatusUseCase: ConnectionStatusUseCase,
) : ViewModel() {
    fun sendAdvertiseInfo(): Flow<AdvertiseResponse> = connectionStatusUseCase.advertiseInfo()

    fun fetchAppData(): Flow<ApiResponse> = settingsConfigUseCase.appData()

    // The Base64 payload as the server sends it.
    fun smartProfiles(): Flow<String> = operatorUseCase.smartProfiles()

    // The app update fields are stored by the caller.
    fun saveAppData(config: ResponseConfig, ads: ApiResponse.Ads, appUpdate: ApiResponse.AppUpdate) =
        appSettingsUseCase.saveAppData(config, ads)

    fun importJson(raw: String) {
        // Gives the importer an empty subid and asks it to select what it imports.
        ConfigImporter.importConfig(raw, subid = "", shouldSelect = true)
    }
}
