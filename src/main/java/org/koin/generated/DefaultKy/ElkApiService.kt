/*
 * Builds a ServerRequest for each ELK endpoint and passes it to the client. The GET uses the given
 * URL or one built by buildElkUrl. postWithHeaders uses its body argument as the request URL and
 * adds the session's ELK headers. postFeedback throws on failure.
 */
package org.koin.generated.DefaultKy

import okhttp3.ResponseBody

/** Encapsulates ELK-specific HTTP calls */
class ElkApiService(
    private val client: FourthDependency,
    private val settings: AppStateHolder,
    private val session: WebAuthTag,
) : ElkApi {
    override suspend fun getRequest(type: String, url: String?, id: String): Result<String> {
        // With a null url, the address is built from type and id.
        val host = url ?: buildElkUrl(type, id)
        val req = ServerRequest(
            method = HttpMethod.GET,
            url = host,
        )
        return client.getResult(req)
    }

    override suspend fun postWithHeaders(body: String?, type: String, id: String, token: String): Result<ResponseBody?> {
        val req = ServerRequest(
            method = HttpMethod.POST,
            body = ElkWidgetRequest(type, id),
            authToken = token,
            headers = session.authState().error.network.headersELK ?: emptyMap(),
            url = body.orEmpty(),
        )
        return client.executeForResponseBody(req)
    }

    override suspend fun postFeedback(type: String, id: String) {
        val req = ServerRequest(
            method = HttpMethod.POST,
            body = OfferFeedbackRequest(type, id),
            url = EndpointConfig.resolveUrl("elk/api/v1/offers-feedback"),
        )
        // getOrThrow rethrows any failure; a successful response body is discarded.
        client.executeForResponseBody(req).getOrThrow()
    }

    fun buildElkUrl(type: String, id: String): String {
        val base = EndpointConfig.baseUrl
        val env = settings.environment()
        // With base "B" and environment "E", this gives "B/external_partners/elk/E", then the type
        // and id segments, then ".json".
        return "$base/external_partners/elk/$env${PathSegment.of(type)}${PathSegment.of(id)}.json"
    }
}
