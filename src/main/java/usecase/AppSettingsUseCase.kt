/*
 * Hands a config and its ads to the settings repository, which stores them through its local
 * source.
 */
package usecase

import model.ApiResponse
import model.ResponseConfig
import repository.SettingsConfigRepositoryImpl

class AppSettingsUseCase(private val repository: SettingsConfigRepositoryImpl) {
    fun saveAppData(config: ResponseConfig, ads: ApiResponse.Ads) = repository.saveAppData(config, ads)
}
