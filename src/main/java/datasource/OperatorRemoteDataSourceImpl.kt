/*
 * Remote source for the server-profile payload, returned as the raw response text.
 */
package datasource

import api.ApiService
import di.DependencyHelper
import dispatchers.IoDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OperatorRemoteDataSourceImpl(
    private val apiService: ApiService,
    private val ioDispatcher: IoDispatcher,
    private val dependencyHelper: DependencyHelper,
) {
    /**
     * string() reads the whole body into one String; flowOn runs the request and the read on the
     * IO dispatcher.
     */
    fun smartProfiles(): Flow<String> =
        flow { emit(apiService.smartProfiles().string()) }.flowOn(ioDispatcher.dispatcher)
}
