/*
 * Exposes the repository's advertise-info call unchanged, one layer above the data source.
 */
package usecase

import repository.ConnectionStatusRepositoryImpl

class ConnectionStatusUseCase(private val repository: ConnectionStatusRepositoryImpl) {
    fun advertiseInfo() = repository.advertiseInfo()
}
