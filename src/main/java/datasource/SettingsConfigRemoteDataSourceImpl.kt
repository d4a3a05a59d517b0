/*
 * Remote source for the app-data response.
 */
package datasource

import api.ApiService
import di.DependencyHelper
import dispatchers.IoDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.ApiResponse

class SettingsConfigRemoteDataSourceImpl(
    private val apiService: ApiService,
    private val ioDispatcher: IoDispatcher,
    private val dependencyHelper: DependencyHelper,
) {
    /**
     * flowOn moves the request to the IO dispatcher, so a collector on the main thread is not
     * blocked.
     */
    fun appData(): Flow<ApiResponse> = flow { emit(apiService.appData()) }.flowOn(ioDispatcher.dispatcher)
}
