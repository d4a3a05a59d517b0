/*
 * Wraps the FCM repository and declares no methods of its own.
 */
package usecase

import repository.FcmRepositoryImpl

class FcmUseCase(private val repository: FcmRepositoryImpl)
