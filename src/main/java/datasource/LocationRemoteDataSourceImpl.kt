/*
 * Holds the API service, IO dispatcher and app module, and declares no methods.
 */
package datasource

import api.ApiService
import dispatchers.IoDispatcher
import module.AppModule

class LocationRemoteDataSourceImpl(
    private val apiService: ApiService,
    private val ioDispatcher: IoDispatcher,
    private val appModule: AppModule,
)
