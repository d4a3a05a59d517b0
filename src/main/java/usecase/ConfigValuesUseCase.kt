/*
 * Holds the settings repository and declares no methods of its own.
 */
package usecase

import repository.SettingsConfigRepositoryImpl

class ConfigValuesUseCase(private val repository: SettingsConfigRepositoryImpl)
