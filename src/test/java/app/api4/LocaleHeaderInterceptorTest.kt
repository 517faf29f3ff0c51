/*
 * Places LocaleHeaderInterceptor ahead of a last interceptor that answers every call itself and
 * records the Accept-Language values it receives. Two calls are made under different default
 * locales, the second with a header already set by the caller.
 */
package app.api4

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleHeaderInterceptorTest {

    @Test
    fun addsTheDeviceLanguageToEveryCall() {
        val seen = mutableListOf<List<String>>()
        // the last interceptor answers in place of the server and records what reached it
        val server = Interceptor { chain ->
            seen += chain.request().headers("Accept-Language")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        // Order matters: the locale interceptor runs first, so the recording interceptor sees the
        // header it adds.
        val client = OkHttpClient.Builder().addInterceptor(LocaleHeaderInterceptor()).addInterceptor(server).build()
        // The default locale is JVM-wide, so it is saved and restored in finally to keep other
        // tests on their own locale.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale("ru", "RU"))
            client.newCall(Request.Builder().url("http://localhost/").build()).execute().close()
            Locale.setDefault(Locale.US)
            client.newCall(Request.Builder().url("http://localhost/").header("Accept-Language", "de").build()).execute().close()
        } finally {
            Locale.setDefault(saved)
        }
        // Only the language is expected, not the country: ru_RU gives "ru". A caller's "de" is
        // kept, and "en" is added after it.
        assertEquals(listOf(listOf("ru"), listOf("de", "en")), seen)
    }
}
