package app.api4

import app.retrofit.converter.asConverterFactory
import java.util.concurrent.CopyOnWriteArrayList
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Retrofit

/**
 * A server on this machine for repository tests: [answer] gives the JSON body for "METHOD /path"
 * (null: 404), every request is kept in [requests] as "METHOD /path?query body". [retrofit] is built
 * as [NetworkModule.retrofit] builds the app's.
 */
class FakeServer(private val answer: (String) -> String?) {
    val requests = CopyOnWriteArrayList<String>()

    val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            // answers after a network's delay: a Result that arrives before the caller suspends reaches it boxed
            Thread.sleep(50)
            val request = chain.request()
            val key = "${request.method} ${request.url.encodedPath}"
            val query = request.url.encodedQuery?.let { "?$it" } ?: ""
            requests += "$key$query " + (request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() } ?: "")
            val body = answer(key)
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(if (body == null) 404 else 200).message(if (body == null) "Not Found" else "OK")
                .body((body ?: "{}").toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType()))
        .build()
}
