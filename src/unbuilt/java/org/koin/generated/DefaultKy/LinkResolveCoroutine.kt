/*
 * Turns a link into an open request by exchanging the current session's access token for a link
 * token. Set bypassCheck, a missing session, a missing audience, or an exchange without a usable
 * token each send the link to handler.openFallback instead. The exchange posts a
 * TokenExchangeRequest to the token-exchange endpoint and suspends until the continuation is
 * resumed with a NetworkResult. On success, the token and a value decoded from config.encodedId
 * are appended as query parameters before onResult is called.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import sid.sdk.global.models.LinkInformation

suspend fun resolveLink(
    bypassCheck: Boolean,
    handler: LinkHandler,
    link: LinkInformation,
    onResult: (LinkOpenRequest) -> Unit
) {
    if (bypassCheck) {
        handler.openFallback(link, onResult)
        return
    }
    val session = (handler.sessionSource as SessionRepository).currentSession()
    if (session == null) {
        handler.openFallback(link, onResult)
        return
    }
    val audience = link.audience
    if (audience == null) {
        handler.openFallback(link, onResult)
        return
    }
    val repository = handler.tokenRepository as TokenRepositoryImpl
    // The request pairs the session's access token with the link's url and audience under the
    // OAuth token-exchange grant type.
    val request = TokenExchangeRequest(
        session.accessToken,
        link.url,
        audience,
        StringCodec.decode("55304a46556b6c4558304651554639555430744654673d3d"),
        "urn:ietf:params:oauth:grant-type:token-exchange",
        listOf(RequestedScope())
    )
    val apiClient = (repository.network as NetworkModule).apiClient
    val method = HttpMethod.POST
    val url = ApiEndpoints.url("token-exchange")
    val builder = sp.g0_2.a_2()
    RequestBuilders.applyMethod(builder, method, request)
    RequestBuilders.applyHeaders(builder)
    builder.t(url)
    val httpRequest = builder.b()
    val executor = apiClient.executor
    val result = suspendCoroutine<NetworkResult> { continuation ->
        val statusCode = Ref.IntRef()
        // The status code starts at -1, so an IOException thrown before any response arrives is
        // reported with code -1.
        statusCode.element = -1
        val response = Ref.ObjectRef<sp.i0_2?>()
        try {
            (executor.engine as OkHttpEngine).client.a(httpRequest)
                .A0(TokenExchangeCallback(continuation, statusCode, response))
        } catch (e: IOException) {
            val code = statusCode.element
            // An IOException without a message still resumes the continuation, with a fixed text,
            // so the caller never stays suspended on that path.
            val message = e.message ?: "Error message was empty"
            continuation.resume(NetworkError(message, code, null))
        } finally {
            response.element?.m()?.close()
        }
    }
    if (result is NetworkSuccess) {
        val body = result.body as TokenExchangeResponse
        val accessToken = body.accessToken()
        // A success whose body has a null access token is treated like a failure and goes to
        // openFallback.
        val exchanged = if (accessToken != null) LinkWithToken(accessToken, link) else null
        if (exchanged == null) {
            handler.openFallback(link, onResult)
        } else {
            val token = exchanged.token
            val config = (handler.configHolder as ConfigHolder).config.value
            val builtUrl = Uri.parse(exchanged.link.url).buildUpon()
                .appendQueryParameter(
                    StringCodec.decode("63324a6c636b6c6b556d566b61584a6c5933513d"),
                    StringCodec.decode(config.encodedId)
                )
                .appendQueryParameter("token", token)
                .build().toString()
            val linkOptions = handler.settingsProvider.settings().linkOptions
            // The open mode is chosen in order: the link's own openMode, then the settings'
            // linkOptions.openMode, then DefaultOpenMode. For example, a link without openMode and
            // settings without linkOptions yield DefaultOpenMode.
            val defaultMode = if (linkOptions == null) DefaultOpenMode else OpenModeParser.parse(linkOptions.openMode)
            val targetUrl = builtUrl ?: exchanged.link.url
            val info = exchanged.link
            val openMode = info.openMode
            val mode = if (openMode != null) OpenModeParser.parse(openMode) else defaultMode
            onResult(LinkOpenRequest(targetUrl, info.audience, info.requestCode, mode))
        }
    } else if (result is NetworkError) {
        handler.openFallback(link, onResult)
    }
}
