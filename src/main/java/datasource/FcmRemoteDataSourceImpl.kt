/*
 * Holds the API service and declares no methods.
 */
package datasource

import api.ApiService

class FcmRemoteDataSourceImpl(private val apiService: ApiService)
