/*
 * Concrete DriverApi that forwards every request to another DriverApi. Most calls go to whatever
 * serviceProvider returns at the moment of the call, while downloadFile goes to the
 * retrofitApiService fixed at construction. Each override repeats the interface's Retrofit
 * annotations and does the same forwarding as the interface's default body, but calls the provider
 * directly. No state is kept between calls, and no result is transformed, retried or cached, so
 * errors reach the caller through the returned Observable, Completable or Call exactly as the
 * target produces them. The internal constructor limits construction to this module.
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

/**
 * Both dependencies are override vals because the interface declares them as abstract properties
 * that its default bodies also read.
 */
class DriverApiDelegate internal constructor(
    override val serviceProvider: Provider<DriverApi>,
    override val retrofitApiService: DriverApi
) : DriverApi {
    @GET("driver")
    override fun getDriver(): Observable<ApiDriver> {
        // Two consecutive getDriver calls make two get calls on the provider; whether both return
        // the same instance depends on how the provider is scoped.
        return serviceProvider.get().getDriver()
    }

    @POST("driver-app/auth/basic")
    override fun login(@Body login: ApiLoginRequest): Observable<ApiLogin> {
        return serviceProvider.get().login(login)
    }

    @PUT("user")
    override fun updateUser(@Body request: ApiUpdateUserRequest): Observable<ApiDriver> {
        return serviceProvider.get().updateUser(request)
    }

    @GET("job/{id}")
    override fun getJob(@Path("id") id: String): Observable<ApiJob> {
        return serviceProvider.get().getJob(id)
    }

    @PUT("driver/status")
    override fun updateDriverStatus(@Query("status") status: String, @Body location: ApiStatusRequest): Observable<ApiDriverStatus> {
        return serviceProvider.get().updateDriverStatus(status, location)
    }

    @GET("deliveries")
    override fun getDeliveries(@QueryMap filters: Map<String, String>): Observable<List<ApiDeliveryHistory>> {
        return serviceProvider.get().getDeliveries(filters)
    }

    @POST("driver-app/check-special-fleet-service")
    override fun checkSpecialFleetService(@Body request: ApiCheckSpecialServiceAvailabilityRequest): Call<Unit> {
        // The Call is returned unexecuted, so the caller must execute or enqueue it and may cancel
        // it.
        return serviceProvider.get().checkSpecialFleetService(request)
    }

    @PUT("driver-app/delivery/claim-by-qr")
    override fun claimOrderByQr(@Body claimOrder: ApiClaimOrder): Call<ApiClaimedOrder> {
        return serviceProvider.get().claimOrderByQr(claimOrder)
    }

    @PUT("driver-app/delivery/claim-by-code")
    override fun claimOrderByCode(@Body claimOrder: ApiClaimOrderByCode): Call<ApiClaimedOrder> {
        return serviceProvider.get().claimOrderByCode(claimOrder)
    }

    @POST("driver-app/delivery/verify-qr")
    override fun verifyQr(@Body request: ApiVerifyQRRequest): Call<Unit> {
        return serviceProvider.get().verifyQr(request)
    }

    @GET("driver/status")
    override fun getDriverStatus(): Observable<ApiDriverStatus> {
        return serviceProvider.get().getDriverStatus()
    }

    @GET
    override fun downloadFile(@Url fileUrl: String): Call<ResponseBody?> {
        // The one override not routed through serviceProvider.
        return retrofitApiService.downloadFile(fileUrl)
    }

    @GET("driver-app/driver-balance-history")
    override fun getBalanceHistory(@QueryMap query: Map<String, Int>): Call<ApiBalanceHistory> {
        return serviceProvider.get().getBalanceHistory(query)
    }

    @GET("ride/{id}/price")
    override fun getRidePrice(@Path("id") id: String): Observable<ApiMoney> {
        return serviceProvider.get().getRidePrice(id)
    }

    @DELETE("auth")
    override fun logout(@Header("X-Authorization") authToken: String): Completable {
        return serviceProvider.get().logout(authToken)
    }

    @PUT("driver-app/ride/{id}/setUncapped")
    override fun setRideUncapped(@Path("id") id: String): Completable {
        return serviceProvider.get().setRideUncapped(id)
    }

    @GET("driver/config")
    override fun getDriverConfig(): Observable<ApiDriverConfig> {
        return serviceProvider.get().getDriverConfig()
    }
}
