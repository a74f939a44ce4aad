/*
 * Builds the HTTP stack. One shared OkHttpClient.Builder, with 30-second timeouts and URL and
 * header interceptors, backs the Retrofit DriverApi. A separate client with its own key
 * interceptor backs DirectionsApi, and a user agent describing the app and device feeds the header
 * interceptor. RetrofitApiServiceProvider reuses this module and that same builder to rebuild
 * DriverApi with the currently selected proxy whenever the selection changes. DriverApiDelegate
 * receives both that provider and the DriverApi built once at graph creation.
 */
package com.torrevo.driver.di

import android.content.Context
import android.os.Build
import com.torrevo.driver.R
import com.torrevo.driver.model.ApplicationInfoStrings
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApi
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.model.network.HeaderInterceptor
import com.torrevo.driver.model.network.ServerUrlInterceptor
import com.torrevo.driver.model.network.ApiKeyInterceptor
import com.torrevo.driver.model.network.DirectionsApi
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.useragent.UserAgent
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import app.data.proxy.ProxyConfig
import app.util.applyProxy
import app.util.getAppVersion
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton

@Module
class NetworkModule {
    /**
     * The flavor and type strings are fixed here. The version, OS release, device fields and
     * default locale are read on each call, and since provideUserAgent is a singleton, that means
     * once per component.
     */
    private fun buildAppInfo(ctx: Context): ApplicationInfoStrings {
        return ApplicationInfoStrings.Builder()
                .setAppName(ctx.getString(R.string.app_name))
                .setBuildFlavor("production")
                .setBuildType("release")
                .setAppVersion(getAppVersion(ctx))
                .setDeviceOS(ctx.getString(R.string.user_agent_os, Build.VERSION.RELEASE))
                .setDeviceManufacturer(Build.MANUFACTURER)
                .setDeviceModel(Build.MODEL)
                .setDefaultLocale(Locale.getDefault().toString())
                .build()
    }

    @Provides
    @Singleton
    fun provideApiHttpClientBuilder(apiRequestInterceptor: HeaderInterceptor, apiUrlInterceptor: ServerUrlInterceptor): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)

        // OkHttp runs application interceptors in the order they are added, so the URL interceptor
        // sees each request before the header interceptor does.
        builder.addInterceptor(apiUrlInterceptor)
        builder.addInterceptor(apiRequestInterceptor)

        configureHttpClient(builder)
        return builder
    }

    @Provides
    @Singleton
    fun provideUserAgent(ctx: Context): UserAgent {
        return UserAgent(ctx, buildAppInfo(ctx))
    }

    /**
     * Mutates and returns the builder it is given, after logging the selected proxy, serialized as
     * JSON, through logError.
     */
    fun applyProxy(builder: OkHttpClient.Builder, proxyRepository: ProxyConfigurator, logger: DriverLogger): OkHttpClient.Builder {
        val proxy = proxyRepository.getSelectedProxy()
        logger.logError("Applied proxy HTTP " + Gson().toJson(proxy))
        builder.applyProxy(proxy)
        return builder
    }

    @Provides
    @Singleton
    fun provideApiRequestInterceptor(ctx: Context, preferences: Preferences, applicationPreferences: ApplicationPreferences, userAgent: UserAgent): HeaderInterceptor {
        return HeaderInterceptor(ctx, preferences, applicationPreferences, userAgent)
    }

    @Provides
    @Singleton
    fun provideApiUrlInterceptor(serverRepository: ServerConfigRepository): ServerUrlInterceptor {
        return ServerUrlInterceptor(serverRepository)
    }

    /**
     * The base URL is read from ServerConfigRepository only when this runs. Dagger calls it once
     * for the singleton, and RetrofitApiServiceProvider calls it again on each rebuild. Retrofit
     * tries converter factories in the order they are added.
     */
    @Provides
    @Singleton
    fun provideRetrofitApiService(httpClient: OkHttpClient.Builder, serverRepository: ServerConfigRepository): DriverApi {
        return Retrofit.Builder()
                .baseUrl(serverRepository.getServerConfiguration().serverUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DriverApi::class.java)
    }

    /**
     * Uses its own builder rather than the shared one, so neither the URL and header interceptors
     * nor any proxy applied by RetrofitApiServiceProvider reach Directions calls. Its Gson
     * converter is the default instance rather than GsonProvider.gson.
     */
    @Provides
    @Singleton
    fun provideGoogleApiService(ctx: Context): DirectionsApi {
        val builder = OkHttpClient.Builder()

        with(builder) {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(ApiKeyInterceptor(ctx.getString(R.string.google_play_api_key)))
        }

        configureHttpClient(builder)

        return Retrofit.Builder()
                .baseUrl(ctx.getString(R.string.google_maps_server_url))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DirectionsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDriverApiDelegate(proxyServiceProvider: RetrofitApiServiceProvider,
                            retrofitApiService: DriverApi): DriverApiDelegate {
        return DriverApiDelegate(proxyServiceProvider, retrofitApiService)
    }

    /**
     * Passes this module itself so that the provider can call applyProxy and
     * provideRetrofitApiService on it. It also receives the same singleton builder that the
     * DriverApi binding was built from.
     */
    @Provides
    @Singleton
    fun provideRetrofitApiServiceProvider(
            apiHttpClientBuilder: OkHttpClient.Builder,
            proxyRepository: ProxyConfigurator,
            serverRepository: ServerConfigRepository,
            logger: DriverLogger
    ): RetrofitApiServiceProvider {
        return RetrofitApiServiceProvider(
                this,
                apiHttpClientBuilder,
                proxyRepository,
                serverRepository,
                logger
        )
    }

    /**
     * Hook for build-specific configuration of an [okhttp3.OkHttpClient.Builder]; this build leaves it unchanged.
     *
     * @param builder  the [okhttp3.OkHttpClient.Builder] that will be built as an [okhttp3.OkHttpClient]
     * @return the same [okhttp3.OkHttpClient.Builder] passed in
     */
    private fun configureHttpClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }

    /**
     * Provides the API service, rebuilding it whenever the selected proxy has changed.
     */
    class RetrofitApiServiceProvider(
            private val apiModule: NetworkModule,
            private val apiHttpClientBuilder: OkHttpClient.Builder,
            private val proxyRepository: ProxyConfigurator,
            private val serverRepository: ServerConfigRepository,
            private val logger: DriverLogger
    ) : Provider<DriverApi> {
        /**
         * Proxy selection seen at the last rebuild, compared on every get().
         */
        private var lastProxyConfig: ProxyConfig? = null
        private var cachedService: DriverApi? = null

        /**
         * Returns the cached service only while the selected proxy still equals the one recorded
         * at the last rebuild. For example, proxy A then A reuses the service, while A then B
         * rebuilds it. The first call always rebuilds, because cachedService starts null.
         */
        override fun get(): DriverApi {
            return cachedService?.takeIf {
                lastProxyConfig == proxyRepository.getSelectedProxy()
            } ?: prepareService()
        }

        private fun prepareService(): DriverApi {
            // Recorded before the rebuild; the old service is dropped first, so if building throws
            // the next get() rebuilds instead of returning it.
            lastProxyConfig = proxyRepository.getSelectedProxy()
            cachedService = null

            // Applies the selected proxy to the shared builder before building, so the rebuilt
            // client carries whatever applyProxy sets for the current selection. The server URL is
            // also reread in the next step.
            apiModule.applyProxy(apiHttpClientBuilder, proxyRepository, logger)
            val service = apiModule.provideRetrofitApiService(apiHttpClientBuilder, serverRepository)
            cachedService = service

            return service
        }
    }

}
