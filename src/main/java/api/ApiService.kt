package api

import model.ApiResponse
import okhttp3.ResponseBody
import remote.AdvertiseResponse
import retrofit2.http.GET

interface ApiService {
    @GET("advertise-info")
    suspend fun advertiseInfo(): AdvertiseResponse

    @GET("app-data")
    suspend fun appData(): ApiResponse

    // The body is plain text: the Base64 of a JSON list of server configs.
    @GET("smart-profiles")
    suspend fun smartProfiles(): ResponseBody
}
