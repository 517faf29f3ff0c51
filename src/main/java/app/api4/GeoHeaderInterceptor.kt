package app.api4

import android.os.Build
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерцептор, добавляющий данные конфигурации приложения в HTTP-запросы.
 *
 * Добавляемые заголовки:
 * - [HEADER_X_LANG] — текущий язык системы,
 * - [HEADER_X_VERSION] — версия приложения,
 * - [HEADER_X_OS] — версия ОС Android,
 * - [HEADER_X_GEO] — последние известные координаты пользователя.
 *
 * Данные геолокации берутся из [LastLocationRepository].
 * Информация о версии приложения — из [versionName].
 *
 * Интерцептор добавляет заголовки к исходному запросу и передаёт
 * изменённый запрос дальше по цепочке.
 *
 * @param lastLocationRepository репозиторий, содержащий последнюю известную
 * геолокацию пользователя
 * @param versionName текущее имя версии приложения
 */
class GeoHeaderInterceptor(
    private val lastLocationRepository: LastLocationRepository,
    private val versionName: String
) : Interceptor {

    /**
     * Добавляет заголовки конфигурации к исходному запросу.
     *
     * Формирует:
     * - язык, версию приложения, версию ОС,
     * - текущие координаты пользователя из репозитория локации.
     *
     * @param chain цепочка вызова
     * @return ответ сервера
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            // Coordinates are read on each request, so the header always carries the latest saved
            // location at send time.
            val latitude = lastLocationRepository.getLatitude()
            val longitude = lastLocationRepository.getLongitude()

            addHeader(HEADER_X_LANG, Locale.getDefault().language)
            addHeader(HEADER_X_VERSION, versionName)
            // Example value for an API 34 device: "android/34".
            addHeader(HEADER_X_OS, "android/${Build.VERSION.SDK_INT}")
            // The Double values are formatted with their default toString, e.g.
            // "lat=55.75&lon=37.61".
            addHeader(HEADER_X_GEO, "lat=${latitude}&lon=${longitude}")
        }.build()

        return chain.proceed(request)
    }

    /**
     * Вспомогательный объект для хранения имён заголовков,
     * используемых интерцептором.
     */
    companion object GeoHeaders {
        /** Язык системы (например, `ru`, `en`). */
        private const val HEADER_X_LANG = "x-lang"

        /** Версия приложения (`versionName`). */
        private const val HEADER_X_VERSION = "x-version"

        /** Версия операционной системы Android. */
        private const val HEADER_X_OS = "x-os"

        /** Текущая геолокация в формате `lat=...&lon=...`. */
        private const val HEADER_X_GEO = "x-geo"
    }
}
