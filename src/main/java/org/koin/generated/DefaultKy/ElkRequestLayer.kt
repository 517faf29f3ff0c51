package org.koin.generated.DefaultKy

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/*
 * The ID SDK's request layer, which the first commit names and holds in no file, written from its
 * callers (`ElkApiService`, `ConfigFetcher`, `HttpHeadersKt`): the request, its method, the server's
 * address, and the SDK's network client ([FourthDependency]) that sends a request on its OkHttp client.
 */

/** The two methods `HttpHeadersKt.applyMethod` knows by ordinal: GET sends no body, POST its body as JSON. */
enum class HttpMethod { GET, POST }

/** One call to the SDK's servers, as `ElkApiService` builds it: with [authToken] it is sent as a bearer's, else with the common headers. */
class ServerRequest(
    val method: HttpMethod,
    val url: String,
    val body: Any? = null,
    val authToken: String? = null,
    val headers: Map<String, String> = emptyMap(),
)

/** The ELK server's API ([ElkApiService]); its offers feedback is [DependencyTwo.postFeedback], as `DataSyncCoroutine` calls it. */
interface ElkApi : DependencyTwo {
    suspend fun getRequest(type: String, url: String?, id: String): Result<String>
    suspend fun postWithHeaders(body: String?, type: String, id: String, token: String): Result<ResponseBody?>
}

/** The body of `ElkApiService.postWithHeaders`: the widget's type and id. */
class ElkWidgetRequest(val type: String, val id: String)

/** The body of `ElkApiService.postFeedback`: the offer's communication id and the feedback type. */
class OfferFeedbackRequest(val commId: String, val templateId: String)

/**
 * The SDK's server address: [baseUrl] is the stand's address, which the SDK's config gives (none is
 * set here, so no call leaves the machine until one is); [resolveUrl] is a path on it.
 */
object EndpointConfig {
    @JvmField var baseUrl: String = ""

    /** The stand's web address (`TagProvider`), unset here as [baseUrl] is. */
    @JvmField var webUrl: String = ""

    fun resolveUrl(path: String): String = "${baseUrl.trimEnd('/')}/$path"
}

/** One path segment of an ELK url, with its leading slash (`ElkApiService.buildElkUrl` appends them bare). */
object PathSegment {
    fun of(segment: String): String = "/$segment"
}

/** The process id that `HttpHeadersKt` sends as `LogUid` and `Process-ID`: one per container, made with it. */
class DefaultContainerService {
    @JvmField val processId: String = UniqueIdGenerator.generateId()
}

/** The network client's OkHttp client: [FourthDependency]'s holder's provider, an [HttpClientProvider]. */
private val FourthDependency.httpClient: OkHttpClient
    get() = (seed.seed as HttpClientProvider).client

/**
 * Sends [request] and gives the response's body; a transport error or a status other than 2xx is a
 * failure (its message carries the status).
 */
suspend fun FourthDependency.executeForResponseBody(request: ServerRequest): Result<ResponseBody?> = runCatching {
    val builder = Request.Builder()
    HttpHeadersKt.applyMethod(builder, request.method, request.body)
    val token = request.authToken
    if (token != null) HttpHeadersKt.addAuthorizedHeaders(builder, token) else HttpHeadersKt.addCommonHeaders(builder)
    request.headers.forEach { (name, value) -> builder.header(name, value) }
    builder.url(request.url)
    val response = runInterruptible(Dispatchers.IO) { httpClient.newCall(builder.build()).execute() }
    if (!response.isSuccessful) {
        response.close()
        throw IOException("${response.code} ${response.message}")
    }
    response.body
}

/** Sends [request] and gives the response's body as text. */
suspend fun FourthDependency.getResult(request: ServerRequest): Result<String> =
    executeForResponseBody(request).mapCatching { body -> body?.use { it.string() }.orEmpty() }

/** The HTTP client's settings, as `ResolveDependencyLambda2` resolves them for `HttpClientFactory` (`DefaultConfigSupplier` registers [ClientConfig.DEFAULT]). */
interface ConfigProvider

/** [settings]: the interceptor that `ScopeConfigurator` adds to each client builder. */
class ClientConfig(val settings: okhttp3.Interceptor) : ConfigProvider {
    companion object {
        /** The SDK's default: each request's url and status to the SDK's log (`NetworkLogger`). */
        @JvmField
        val DEFAULT = ClientConfig(LoggingInterceptor(NetworkLogger.INSTANCE).withBasicLevel())
    }
}

/** The HTTP client factory's third holder (its `interceptor`): the first commit calls nothing on it. */
class RequestBuilderConfigurer(val factory: HttpClientFactory)

/** A response that parsed (`JsonResponseCallback`): its status [code] and the parsed [value] (the config, an ELK root ...). */
data class LoadSuccess<T>(val code: Int, val value: T)
