/*
 * Exposes the repository's app-data call, which reaches the remote source unchanged.
 */
package usecase

import repository.SettingsConfigRepositoryImpl

class SettingsConfigUseCase(private val repository: SettingsConfigRepositoryImpl) {
    fun appData() = repository.appData()
}
