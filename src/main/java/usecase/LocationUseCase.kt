/*
 * Wraps the location repository and declares no methods of its own.
 */
package usecase

import repository.LocationRepositoryImpl

class LocationUseCase(private val repository: LocationRepositoryImpl)
