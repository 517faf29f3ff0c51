/*
 * Retrofit GET to a URL given per call, returning the wrapped response.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface UrlService {
    @GET
    suspend fun fetchByUrl(@Url url: String): Response<RemoteContent>
}
