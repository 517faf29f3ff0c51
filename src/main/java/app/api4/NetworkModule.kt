package app.api4

import app.device.DeviceIdProvider
import app.errors.ErrorDispatcher
import app.network.interceptor.BackendExceptionInterceptor
import app.retrofit.converter.asConverterFactory
import kotlinx.serialization.json.Json
import network.UserAgentInterceptor
import network.calladapter.BackendErrorCallAdapter
import network.interceptor.VendorIdInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import session.SessionIdManager
import sessionid.SessionIdInterceptor

/**
 * The network stack the server's APIs are built on: one OkHttp client that adds the app's headers
 * (agent, language, device id, session cookie) and, when given an [ErrorDispatcher], throws the server's
 * refusals as `BackendException` (reported to it first), one Retrofit on the API base URL that the debug
 * settings hold (the endpoint chosen in the debug sheet), JSON through kotlinx-serialization, and
 * `Result<T>` answers through [BackendErrorCallAdapter].
 */
object NetworkModule {

    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    }

    fun okHttpClient(
        deviceIdProvider: DeviceIdProvider,
        sessionIdManager: SessionIdManager,
        errorDispatcher: ErrorDispatcher? = null,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor())
            .addInterceptor(LocaleHeaderInterceptor())
            .addInterceptor(VendorIdInterceptor(deviceIdProvider))
            .addInterceptor(SessionIdInterceptor(sessionIdManager))
            // After the header interceptors and only when a dispatcher is passed, as RetrofitBuilderFactory adds it.
            .apply { errorDispatcher?.let { addInterceptor(BackendExceptionInterceptor(it)) } }
            .build()

    /** [converterFactory]: the registration's APIs answer with Gson models (`api/response`). */
    fun retrofit(
        debugSettingsRepository: DebugSettingsRepository,
        client: OkHttpClient,
        converterFactory: Converter.Factory = json.asConverterFactory("application/json".toMediaType()),
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(debugSettingsRepository.getDebugBaseUrl())
            .client(client)
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
            .addConverterFactory(converterFactory)
            .addConverterFactory(EnumLabelConverterFactory())
            .build()
}
