/*
 * Retrofit endpoint declarations for the driver backend whose default method bodies forward each
 * call to another DriverApi instead of performing it themselves. Every method except downloadFile
 * resolves its target through serviceProvider at call time via the private service property, while
 * downloadFile always goes to retrofitApiService. An implementer supplies only those two
 * properties, as DriverApiDelegate does. Results come back in three shapes: RxJava Observable or
 * Completable for most endpoints, and a Retrofit Call for the claim, verification, special-fleet,
 * balance and download requests, which sends nothing until the caller executes or enqueues it.
 */
package com.torrevo.driver.model.network

import com.torrevo.driver.model.internal.api.request.ApiCheckSpecialServiceAvailabilityRequest
import com.torrevo.driver.model.internal.api.request.ApiClaimOrder
import com.torrevo.driver.model.internal.api.request.ApiClaimOrderByCode
import com.torrevo.driver.model.internal.api.request.ApiLoginRequest
import com.torrevo.driver.model.internal.api.request.ApiStatusRequest
import com.torrevo.driver.model.internal.api.request.ApiUpdateUserRequest
import com.torrevo.driver.model.internal.api.request.ApiVerifyQRRequest
import com.torrevo.driver.model.internal.api.response.ApiBalanceHistory
import com.torrevo.driver.model.internal.api.response.ApiClaimedOrder
import com.torrevo.driver.model.internal.api.response.ApiDeliveryHistory
import com.torrevo.driver.model.internal.api.response.ApiDriver
import com.torrevo.driver.model.internal.api.response.ApiDriverConfig
import com.torrevo.driver.model.internal.api.response.ApiDriverStatus
import com.torrevo.driver.model.internal.api.response.ApiJob
import com.torrevo.driver.model.internal.api.response.ApiLogin
import com.torrevo.driver.model.internal.api.response.ApiMoney
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DriverApi {
    @GET("driver")
    fun getDriver(): Observable<ApiDriver> {
        return service.getDriver()
    }

    @POST("driver-app/auth/basic")
    fun login(@Body login: ApiLoginRequest): Observable<ApiLogin> {
        return service.login(login)
    }

    @PUT("user")
    fun updateUser(@Body request: ApiUpdateUserRequest): Observable<ApiDriver> {
        return service.updateUser(request)
    }

    @GET("job/{id}")
    fun getJob(@Path("id") id: String): Observable<ApiJob> {
        return service.getJob(id)
    }

    @PUT("driver/status")
    fun updateDriverStatus(@Query("status") status: String, @Body location: ApiStatusRequest): Observable<ApiDriverStatus> {
        return service.updateDriverStatus(status, location)
    }

    @GET("deliveries")
    fun getDeliveries(@QueryMap filters: Map<String, String>): Observable<List<ApiDeliveryHistory>> {
        return service.getDeliveries(filters)
    }

    @POST("driver-app/check-special-fleet-service")
    fun checkSpecialFleetService(@Body request: ApiCheckSpecialServiceAvailabilityRequest): Call<Unit> {
        return service.checkSpecialFleetService(request)
    }

    @PUT("driver-app/delivery/claim-by-qr")
    fun claimOrderByQr(@Body claimOrder: ApiClaimOrder): Call<ApiClaimedOrder> {
        return service.claimOrderByQr(claimOrder)
    }

    @PUT("driver-app/delivery/claim-by-code")
    fun claimOrderByCode(@Body claimOrder: ApiClaimOrderByCode): Call<ApiClaimedOrder> {
        return service.claimOrderByCode(claimOrder)
    }

    @POST("driver-app/delivery/verify-qr")
    fun verifyQr(@Body request: ApiVerifyQRRequest): Call<Unit> {
        return service.verifyQr(request)
    }

    @GET("driver/status")
    fun getDriverStatus(): Observable<ApiDriverStatus> {
        return service.getDriverStatus()
    }

    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody?> {
        return retrofitApiService.downloadFile(fileUrl)
    }

    @GET("driver-app/driver-balance-history")
    fun getBalanceHistory(@QueryMap query: Map<String, Int>): Call<ApiBalanceHistory> {
        return service.getBalanceHistory(query)
    }

    @GET("ride/{id}/price")
    fun getRidePrice(@Path("id") id: String): Observable<ApiMoney> {
        return service.getRidePrice(id)
    }

    @DELETE("auth")
    fun logout(@Header("X-Authorization") authToken: String): Completable {
        return service.logout(authToken)
    }

    @PUT("driver-app/ride/{id}/setUncapped")
    fun setRideUncapped(@Path("id") id: String): Completable {
        return service.setRideUncapped(id)
    }

    @GET("driver/config")
    fun getDriverConfig(): Observable<ApiDriverConfig> {
        return service.getDriverConfig()
    }

    /**
     * Read anew on every forwarded call, so whatever instance it returns at that moment serves the
     * request.
     */
    val serviceProvider: Provider<DriverApi>
    /**
     * Used only by downloadFile, which bypasses serviceProvider.
     */
    val retrofitApiService: DriverApi

    /**
     * Custom getter with no backing field, so no instance is cached between calls.
     */
    private val service: DriverApi
        private get() = serviceProvider.get()
}
