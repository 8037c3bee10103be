/*
 * Builds Retrofit service implementations for the remote data sources. Each create call assembles
 * a fresh OkHttpClient with 15-second timeouts and a chain of application interceptors built from
 * the injected dependencies, reads the base URL from the URL interactor, and wraps both in a
 * Retrofit instance. That Retrofit's Gson converter has custom deserializers for several response
 * entities. Nothing is cached between calls, so each service gets its own client and whatever base
 * URL is current when it is created.
 */
package com.quanelor.remotedatasource.common

import android.content.Context

import com.google.gson.GsonBuilder
import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.datasource.local.refvalues.GetRefValuesVersionLocalDataSource
import com.quanelor.exception.service.factory.ServiceExceptionFactory
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.service.url.GetServiceUrlInteractor
import com.quanelor.remotedatasource.board.service.BoardEntityDeserializer
import com.quanelor.remotedatasource.board.service.BoardsEntity
import com.quanelor.remotedatasource.branding.preset.service.GetBrandingPresetsResponse
import com.quanelor.remotedatasource.branding.preset.service.GetBrandingPresetsResponseDeserializer
import com.quanelor.remotedatasource.branding.settings.config.service.getpictures.GetPicturesResponse
import com.quanelor.remotedatasource.branding.settings.config.service.getpictures.GetPicturesResponseDeserializer
import com.quanelor.remotedatasource.branding.settings.config.service.setpictures.SetPicturesResponse
import com.quanelor.remotedatasource.branding.settings.config.service.setpictures.SetPicturesResponseDeserializer
import com.quanelor.remotedatasource.common.retrofit.RetryCallAdapterFactory
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper
import com.quanelor.remotedatasource.interceptor.AppErrorInterceptor
import com.quanelor.remotedatasource.interceptor.BaseRequestInfoInterceptor
import com.quanelor.remotedatasource.interceptor.FirebasePerformanceInterceptor
import com.quanelor.remotedatasource.interceptor.NetworkConnectionErrorInterceptor
import com.quanelor.remotedatasource.interceptor.RequestKeyInjectorInterceptor
import com.quanelor.remotedatasource.interceptor.RequestTimeoutInterceptor
import com.quanelor.remotedatasource.interceptor.SimpleLoggerInterceptor
import com.quanelor.remotedatasource.interceptor.factory.Base64StringDecoder
import com.quanelor.remotedatasource.interceptor.factory.Base64StringEncoder
import com.quanelor.remotedatasource.interceptor.factory.CallerInfoFactory
import com.quanelor.remotedatasource.interceptor.factory.CustomerInfoFactory
import com.quanelor.remotedatasource.interceptor.factory.DeviceInfoFactory
import com.quanelor.remotedatasource.interceptor.mapper.ResponseStatusRemoteEntityMapper
import com.quanelor.remotedatasource.oauth.service.AuthorizeEntity
import com.quanelor.remotedatasource.oauth.service.AuthorizeEntityDeserializer
import com.quanelor.remotedatasource.search.suggestion.emplacement.service.AutoCompleteEmplacementsEntity
import com.quanelor.remotedatasource.search.suggestion.emplacement.service.AutoCompleteEmplacementsEntityDeserializer
import com.quanelor.remotedatasource.version.service.GetVersionChangeResponse
import com.quanelor.remotedatasource.version.service.VersionChangeEntityDeserializer
import com.quanelor.utility.SettingsHelperWrapper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory (
    private val context: Context,
    private val urlInteractor: GetServiceUrlInteractor,
    private val crashReportingService: CrashReportingService,
    private val settingsHelperWrapper: SettingsHelperWrapper,
    private val getRequestDependencyWrapper: GetRequestDependencyWrapper,
    private val getRefValuesVersionLocalDataSource: GetRefValuesVersionLocalDataSource,
    private val getSocialLoginInfoInteractor: GetSocialLoginInfoInteractor,
    private val isSocialLoginAvailableInteractor: IsSocialLoginAvailableInteractor
) : ServiceFactory {

    /**
     * Runs the two builders and lets Retrofit generate the implementation of the given interface.
     * The URL is fetched on each call, so a changed service URL affects only services created
     * afterwards, while those already built keep their old base URL.
     */
    override fun <T> create(service: Class<T>): T {
        val client = provideOkHttpClient()
        val serviceUrl = urlInteractor.execute()
        return provideRetrofit(client, serviceUrl).create(service)
    }

    /**
     * Application interceptors added with addInterceptor run in the order registered.
     * RequestTimeoutInterceptor is outermost and sees each request first and its response last,
     * while SimpleLoggerInterceptor is innermost, just before OkHttp's own network stages. Moving
     * one changes what the others see, for example whether the logger runs after changes made by
     * the interceptors above it.
     */
    private fun provideOkHttpClient(): OkHttpClient {
        // Connect, read and write each time out after 15000 ms (15 s). With
        // retryOnConnectionFailure off, OkHttp does not silently retry after a failed connection,
        // so those failures surface to the interceptors and callers.
        return OkHttpClient().newBuilder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(RequestTimeoutInterceptor())
                .addInterceptor(NetworkConnectionErrorInterceptor(context, crashReportingService))
                .addInterceptor(
                    BaseRequestInfoInterceptor(
                        CallerInfoFactory(
                            Base64StringEncoder(),
                            Base64StringDecoder(),
                            getRequestDependencyWrapper
                        ),
                        DeviceInfoFactory(getRequestDependencyWrapper),
                        CustomerInfoFactory(
                            Base64StringEncoder(),
                            Base64StringDecoder(),
                            getRequestDependencyWrapper,
                            settingsHelperWrapper,
                            getSocialLoginInfoInteractor,
                            isSocialLoginAvailableInteractor
                        )
                    )
                )
                .addInterceptor(provideAppErrorInterceptor(getRefValuesVersionLocalDataSource))
                .addInterceptor(RequestKeyInjectorInterceptor())
                .addInterceptor(FirebasePerformanceInterceptor())
                .addInterceptor(SimpleLoggerInterceptor())
                .build()
    }

    /**
     * The error interceptor gets new ServiceExceptionFactory and ResponseStatusRemoteEntityMapper
     * instances, along with the shared crash reporter and the ref-values version source passed in.
     */
    private fun provideAppErrorInterceptor(
        getRefValuesVersionLocalDataSource: GetRefValuesVersionLocalDataSource
    ) : AppErrorInterceptor = AppErrorInterceptor(
        crashReportingService,
        ServiceExceptionFactory(),
        ResponseStatusRemoteEntityMapper(),
        getRefValuesVersionLocalDataSource
    )

    private fun provideRetrofit(
        okHttpClient: OkHttpClient,
        serviceUrl: String
    ): Retrofit {
        // Retrofit asks converter factories in the order added, so the custom Gson factory is
        // tried before the plain GsonConverterFactory. The base URL must parse as an HTTP or HTTPS
        // URL, and Retrofit rejects one whose path lacks a trailing slash, e.g. /api instead of
        // /api/.
        return Retrofit.Builder()
                .baseUrl(serviceUrl)
                .client(okHttpClient)
                .addConverterFactory(buildEntityTypeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RetryCallAdapterFactory.create())
                .build()
    }

    /**
     * Registers one deserializer per response type on a single Gson instance. registerTypeAdapter
     * matches only the exact class given, not subclasses, so a new entity needing custom parsing
     * needs its own call here. Types without a registered deserializer are still read by this Gson
     * with its default reflective mapping.
     */
    private fun buildEntityTypeConverterFactory(): Converter.Factory {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            BoardsEntity::class.java,
            BoardEntityDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            AuthorizeEntity::class.java,
            AuthorizeEntityDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            GetVersionChangeResponse::class.java,
            VersionChangeEntityDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            AutoCompleteEmplacementsEntity::class.java,
            AutoCompleteEmplacementsEntityDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            GetBrandingPresetsResponse::class.java,
            GetBrandingPresetsResponseDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            GetPicturesResponse::class.java,
            GetPicturesResponseDeserializer()
        )

        gsonBuilder.registerTypeAdapter(
            SetPicturesResponse::class.java,
            SetPicturesResponseDeserializer()
        )

        // The converter uses the Gson built after all registrations; anything registered on
        // gsonBuilder after create() would not reach it.
        return GsonConverterFactory.create(gsonBuilder.create())
    }
}
