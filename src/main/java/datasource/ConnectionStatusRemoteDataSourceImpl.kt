package datasource

import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.AdvertiseResponse

// No dispatcher here: Retrofit's suspend call runs on OkHttp's own threads.
class ConnectionStatusRemoteDataSourceImpl(private val apiService: ApiService) {
    fun advertiseInfo(): Flow<AdvertiseResponse> = flow { emit(apiService.advertiseInfo()) }
}
