/*
 * Sends app-data reads to the remote source and sends saves of a config with its ads to the local
 * source. Each call's result is returned unchanged.
 */
package repository

import datasource.SettingsConfigLocalDataSourceImpl
import datasource.SettingsConfigRemoteDataSourceImpl
import model.ApiResponse
import model.ResponseConfig

class SettingsConfigRepositoryImpl(
    private val remote: SettingsConfigRemoteDataSourceImpl,
    private val local: SettingsConfigLocalDataSourceImpl,
) {
    fun appData() = remote.appData()

    fun saveAppData(config: ResponseConfig, ads: ApiResponse.Ads) = local.saveAppData(config, ads)
}
