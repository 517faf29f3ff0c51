/*
 * Sends the mobile authorize request and suspends until it is answered. AuthParams are built from
 * the grant type, the OIDC parameters, a redirect URI and a fresh state, then applied to a POST
 * request for the CSAFront/oauth/mobile-authorize URL. The continuation is resumed either through
 * a ResponseCallback that shares the status and response refs, or directly with an ErrorResponse
 * when handing over the request throws IOException.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import sid.sdk.global.models.OIDCParams

class MobileAuthRequester(
    val serviceProvider: ServiceProvider,
) : AuthRequester {

    override suspend fun authorize(
        grantType: String,
        oidcParams: OIDCParams,
    ): ResultResponse<RedirectResponse> {
        // The configured redirect URI is used when set, and the default is computed only when it
        // is null.
        val redirectUri = AuthConfig.redirectUri ?: AuthConfig.defaultRedirectUri()
        val params = AuthParams(
            grantType = grantType,
            redirectUri = redirectUri,
            state = AuthConfig.newState(),
            oidcParams = oidcParams,
        )
        val api = (serviceProvider as DefaultServiceProvider).api
        val method = HttpMethod.POST
        val url = ApiUrl.build("CSAFront/oauth/mobile-authorize")
        val builder = sp.g0_2.a_2()
        builder.applyMethod(method, params)
        builder.applyDefaultHeaders()
        builder.t(url)
        val request = builder.b()
        val executor = api.executor
        return suspendCoroutine { continuation ->
            val statusCode = Ref.IntRef()
            // -1 marks that no status code was recorded, and an IOException resumes with whatever
            // the ref holds at that moment.
            statusCode.element = -1
            val response = Ref.ObjectRef<sp.i0_2?>()
            try {
                (executor.clientHolder as HttpClientHolder).client.a(request)
                    .A0(ResponseCallback(continuation, statusCode, response))
            } catch (e: IOException) {
                val message = e.message ?: "Error message was empty"
                continuation.resume(ErrorResponse(message, statusCode.element, null))
            } finally {
                response.element?.m()?.close()
            }
        }
    }

}
