/*
 * Exposes the repository's smart-profiles call, which reaches the remote source unchanged.
 */
package usecase

import repository.OperatorRepositoryImpl

class OperatorUseCase(private val repository: OperatorRepositoryImpl) {
    fun smartProfiles() = repository.smartProfiles()
}
