package app.api4

import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Добавляет в заголовок `Accept-Language` значение,
 * соответствующее текущему языку устройства.
 *
 * Язык берётся из [Locale.getDefault].
 */
class LocaleHeaderInterceptor : Interceptor {

    /**
     * Формирует заголовок `Accept-Language` и добавляет его в исходный запрос.
     *
     * @param chain цепочка [Interceptor.Chain], через которую проходит запрос
     * @return ответ [Response] на запрос с заголовком `Accept-Language`
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The header value is recomputed for each request, so a change of the default locale
        // applies to the next call without rebuilding the client.
        val header = getAcceptLanguageHeader()
        // addHeader appends rather than replaces, so an Accept-Language already set on the request
        // stays and a second value is added.
        builder.addHeader(header.first, header.second)
        return chain.proceed(builder.build())
    }

    /**
     * Вспомогательный объект с методами получения заголовков локали.
     *
     * Инкапсулирует логику формирования `Accept-Language` заголовков.
     */
    companion object LocaleHeaders {

        /**
         * Возвращает [Pair] с заголовком `Accept-Language` и текущим языком.
         *
         * @return пара `("Accept-Language", "<language>")`
         */
        fun getAcceptLanguageHeader(): Pair<String, String> {
            // Only the language code is sent, without region: for a default locale of en_US the
            // value is "en".
            return "Accept-Language" to Locale.getDefault().language
        }

        /**
         * Возвращает карту заголовков, содержащую `Accept-Language`.
         *
         * @return изменяемый [Map] с заголовком локали
         */
        fun getAcceptLanguageHeaders(): Map<String, String> {
            // LinkedHashMap keeps insertion order, and callers receive a mutable instance behind
            // the read-only Map type.
            val headers = LinkedHashMap<String, String>()
            val (key, value) = getAcceptLanguageHeader()
            headers[key] = value
            return headers
        }
    }
}
