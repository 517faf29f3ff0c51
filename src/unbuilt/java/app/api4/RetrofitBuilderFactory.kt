package app.api4

import android.content.Context
import app.network.DensityHeaderInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import flavor.ProductFlavorInterceptor
import io.sentry.okhttp.SentryOkHttpInterceptor
import app.network.interceptor.BackendExceptionInterceptor
import network.interceptor.VendorIdInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import sessionid.SessionIdInterceptor

/**
 * Базовая фабрика для создания экземпляров [Retrofit.Builder],
 * предназначенных для взаимодействия с различными сервисами
 * (API, чат-бот, логгер).
 *
 * Класс инкапсулирует:
 * - конфигурацию [OkHttpClient] (interceptors, build type);
 * - выбор base URL в зависимости от типа клиента;
 * - добавление converter/call adapter factories.
 *
 * Конкретные реализации должны предоставить [getApiUrl],
 * определяющий базовый URL API.
 */
internal abstract class RetrofitBuilderFactory {

    /**
     * Создаёт и конфигурирует [OkHttpClient]
     * с набором interceptors, необходимых для работы API.
     *
     * В зависимости от [isReleaseBuildType] используется
     * соответствующий уровень логирования.
     * Chucker и Sentry подключаются всегда.
     *
     * @return сконфигурированный [OkHttpClient]
     */
    private fun buildOkHttpClient(
        context: Context,
        userAgentInterceptor: UserAgentInterceptor,
        configHeadersInterceptor: GeoHeaderInterceptor,
        androidIdInterceptor: VendorIdInterceptor,
        densityInterceptor: DensityHeaderInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        productFlavorInterceptor: ProductFlavorInterceptor,
        exceptionInterceptor: BackendExceptionInterceptor?,
        isReleaseBuildType: Boolean
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the header-adding ones come
        // first and the logging, Chucker and Sentry interceptors later in the chain see requests
        // with every header already attached.
        return OkHttpClient.Builder().apply {
            addInterceptor(userAgentInterceptor)
            addInterceptor(LocaleHeaderInterceptor())
            addInterceptor(configHeadersInterceptor)
            addInterceptor(androidIdInterceptor)
            addInterceptor(densityInterceptor)
            addInterceptor(sessionIdInterceptor)
            addInterceptor(productFlavorInterceptor)

            // The exception interceptor is added only when one is passed in, and it sits between
            // the header interceptors and the logging ones.
            exceptionInterceptor?.let { addInterceptor(it) }

            // The logging level is BODY outside release, so full request and response bodies,
            // including session and location headers, are written to the log there.
            addInterceptor(HttpLoggingInterceptor().setLevel(getLogLevel(isReleaseBuildType)))
            // Chucker is added for every build type, release included, as the class comment
            // states.
            addInterceptor(
                ChuckerInterceptor.Builder(context)
                    .collector(ChuckerCollector(context))
                    .build()
            )
            addInterceptor(SentryOkHttpInterceptor())
        }.build()
    }

    /**
     * Возвращает уровень логирования для [HttpLoggingInterceptor]
     * в зависимости от типа сборки.
     */
    private fun getLogLevel(isReleaseBuildType: Boolean): HttpLoggingInterceptor.Level {
        if (isReleaseBuildType) {
            return HttpLoggingInterceptor.Level.NONE
        } else {
            return HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * Возвращает базовый URL чат-бота.
     *
     * В release-сборке используется фиксированный production endpoint.
     * В остальных сборках URL берётся из [DebugSettingsRepository].
     */
    private fun getChatbotUrl(
        debugSettingsRepository: DebugSettingsRepository,
        isReleaseBuildType: Boolean
    ): String {
        return if (isReleaseBuildType) {
            "https://bot.rental.example/"
        } else {
            // Outside release the chatbot client uses getDebugBaseUrl, not getDebugChatbotUrl, so
            // it shares the overridable API base URL.
            debugSettingsRepository.getDebugBaseUrl()
        }
    }

    /**
     * Возвращает базовый URL API.
     *
     * Должна быть предоставлена конкретным наследником.
     */
    abstract fun getApiUrl(
        debugSettingsRepository: DebugSettingsRepository
    ): String

    /**
     * Возвращает базовый URL сервиса логгера.
     *
     * В release — production endpoint,
     * в остальных сборках — демо endpoint.
     */
    private fun getLoggerUrl(isReleaseBuildType: Boolean): String {
        return if (isReleaseBuildType)
            "https://logger.rental.example/"
        else
            "https://demo-logger.rental.example/"
    }

    /**
     * Создаёт и настраивает [Retrofit.Builder]
     * для указанного [retrofitType].
     *
     * В зависимости от типа клиента выбирается base URL.
     */
    protected fun retrofitBuilder(
        debugSettingsRepository: DebugSettingsRepository,
        context: Context,
        userAgentInterceptor: UserAgentInterceptor,
        configHeadersInterceptor: GeoHeaderInterceptor,
        androidIdInterceptor: VendorIdInterceptor,
        densityInterceptor: DensityHeaderInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        productFlavorInterceptor: ProductFlavorInterceptor,
        converterFactory: Converter.Factory = retrofit2.converter.gson.GsonConverterFactory.create(),
        exceptionInterceptor: BackendExceptionInterceptor? = null,
        isReleaseBuildType: Boolean,
        callAdapterFactory: CallAdapter.Factory? = null,
        retrofitType: ClientType = ClientType.DEFAULT
    ): Retrofit.Builder {
        // Every type other than CHATBOT and LOGGER, including DEFAULT, falls through to the
        // subclass-provided API URL.
        val baseUrl = when (retrofitType) {
            ClientType.CHATBOT -> getChatbotUrl(debugSettingsRepository, isReleaseBuildType)
            ClientType.LOGGER -> getLoggerUrl(isReleaseBuildType)
            else -> getApiUrl(debugSettingsRepository)
        }
        // Retrofit requires a base URL to end with a slash for relative paths to resolve under it;
        // the hard-coded endpoints here follow that rule.
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            // A new OkHttpClient is built on each call, so clients made by separate calls share no
            // connection pool.
            client(
                buildOkHttpClient(
                    context,
                    userAgentInterceptor,
                    configHeadersInterceptor,
                    androidIdInterceptor,
                    densityInterceptor,
                    sessionIdInterceptor,
                    productFlavorInterceptor,
                    exceptionInterceptor,
                    isReleaseBuildType
                )
            )
            // Retrofit asks converter factories in the order they were added; the passed-in
            // factory is consulted first, and the enum label factory only supplies string
            // converters for enum parameters.
            addConverterFactory(converterFactory)
            addConverterFactory(EnumLabelConverterFactory())
            if (callAdapterFactory != null) {
                addCallAdapterFactory(callAdapterFactory)
            }
        }
    }
}
