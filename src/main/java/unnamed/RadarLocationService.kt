package unnamed

import android.content.Context
import android.location.Location
import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.alneria.sdk.Logger
import ru.alneria.sdk.positioning.radar.DefaultHttpClient
import ru.alneria.sdk.positioning.radar.RadarApiSettings
import ru.alneria.sdk.positioning.radar.internal.CellTowerDataCollector
import ru.alneria.sdk.positioning.radar.internal.GeolocationDataCollector
import ru.alneria.sdk.positioning.radar.internal.IpAddressDataCollector
import ru.alneria.sdk.positioning.radar.internal.RadarGeolocationClient
import ru.alneria.sdk.positioning.radar.internal.WifiDataCollector

/**
 * Радар-локация для сервиса определения местоположения
 *
 * Отвечает за:
 * - Получение геолокации от радар API
 * - Управление периодичностью запросов
 *
 * @param context Контекст приложения для получения информации о сенсорах
 * @param settings Настройки Radar API из DGis
 * @param coroutineScope Скоуп корутин жизненного цикла сервиса
 * @param onLocationChanged Колбек успешного получения локации
 * @param onError Колбек ошибки
 * @param lastLocationProvider Источник последней известной локации (или null)
 */
internal class RadarLocationService(
    context: Context,
    private val settings: RadarApiSettings.ON,
    private val coroutineScope: CoroutineScope,
    private val onLocationChanged: (Location) -> Unit,
    private val onError: (Exception) -> Unit,
    private val lastLocationProvider: () -> Location?,
) : AutoCloseable {

    // Состояние активации
    private var active = false
    private var job: Job? = null

    // Коллекторы данных окружения
    private val wifiCollector = WifiDataCollector(context, coroutineScope = coroutineScope)
    private val cellTowerCollector = CellTowerDataCollector(context)
    private val ipAddressCollector = IpAddressDataCollector(context)
    private val geolocationCollector = GeolocationDataCollector(wifiCollector, cellTowerCollector, ipAddressCollector)

    // Клиент для взаимодействия с Radar API
    private val geolocationClient = RadarGeolocationClient(settings.apiKey, settings.baseUrl, settings.appId, settings.httpClient)

    // Текущий период опроса радар API
    private var pollIntervalMs: Long = settings.idlePollTimeoutMs.toLong()

    init {
        Logger.i("RadarLocationService initialized")
    }

    private fun startPolling() {
        // Cancelling any earlier job first means only one polling loop ever runs, even when a
        // restart comes from setPollInterval.
        job?.cancel()
        job = coroutineScope.launch {
            // BookingRequest хранит состояние задержки между повторами после ошибок.
            val backoff = BookingRequest()
            // The loop re-checks active each round, so deactivate stops it even when a round is
            // between cancellation points.
            while (active) {
                try {
                    requestRadarLocation()
                    // Сбрасываем счётчик ошибок при успехе.
                    backoff.advance()
                    // Cancellation during this delay throws CancellationException into the catch
                    // below, which rethrows it, so the loop ends instead of being treated as a
                    // polling error.
                    delay(pollIntervalMs)
                } catch (e: Exception) {
                    // CancellationException не ошибка — это штатная отмена корутины
                    if (e is CancellationException) throw e
                    Logger.w("Error during Radar polling", e)
                    onError(e)
                    // Ждём перед повтором.
                    delay(backoff.nextDelayMs())
                }
            }
        }
    }
    private fun logSettings() {
        val settingsInfo = buildString {
            append("Radar initialized with settings:\n")
            append("baseUrl: ${this@RadarLocationService.settings.baseUrl}\n")
            // Only whether appId is custom is logged, never its value; the apiKey is left out
            // entirely.
            append("appId: ${if (this@RadarLocationService.settings.appId != null) "custom" else "default"}\n")
            append("httpClient: ${if (this@RadarLocationService.settings.httpClient is DefaultHttpClient) "default" else "custom"}\n")
            append("minimalAcceptableGpsAccuracyM: ${this@RadarLocationService.settings.minimalAcceptableGpsAccuracyM}\n")
            append("activePollTimeoutMs: ${this@RadarLocationService.settings.activePollTimeoutMs}\n")
            append("idlePollTimeoutMs: ${this@RadarLocationService.settings.idlePollTimeoutMs}\n")
        }
        Logger.v(settingsInfo)
    }

    private suspend fun requestRadarLocation() {
        try {
            // A null request means the round is skipped, but the loop still waits pollIntervalMs
            // and resets the backoff as if the round succeeded.
            val geolocationRequest = geolocationCollector.collectGeolocationRequest(lastLocationProvider())
            // Если null - значит данные не изменились значительно, пропускаем запрос
            if (geolocationRequest == null) {
                Logger.v("Skipping Radar API request - no significant sensor changes")
                return
            }
            
            geolocationClient.getGeolocation(geolocationRequest).fold(
                { response ->
                    // Конвертируем результат в Android Location
                    val location = response.location
                    // A response with no location raises neither onLocationChanged nor onError;
                    // the round simply passes.
                    if (location != null) {
                        val androidLocation = Location("radar").apply {
                            latitude = location.latitude
                            longitude = location.longitude
                            accuracy = location.accuracy
                            // Both timestamps mark when the response arrived, not when the sensors
                            // were read.
                            time = System.currentTimeMillis()
                            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        }

                        onLocationChanged(androidLocation)
                    }
                },
                { error ->
                    throw Exception("Radar API error: $error")
                }
            )
        } catch (e: Exception) {
            // Errors are rethrown, so the polling loop reports them and applies its backoff, and
            // cancellation ends the loop.
            throw e
        }
    }

    /** Закрытие ресурса деактивирует сервис. */
    override fun close() = deactivate()

    fun deactivate() {
        // Repeated deactivate or close calls are no-ops, so wifiCollector.stop runs once per
        // activation.
        if (!active) {
            return
        }

        // Останавливаем сбор данных
        wifiCollector.stop()

        // active is cleared before the job is cancelled, so a loop that outlives the cancel still
        // exits on its next check.
        active = false

        // Останавливаем polling
        job?.cancel()
        job = null

        Logger.i("RadarLocationService deactivated")
    }

    fun activate() {
        // A repeated activate returns early, so a second polling loop and a second collector start
        // never happen.
        if (active) {
            return
        }

        active = true

        // Запускаем периодический опрос радар API
        wifiCollector.start()
        startPolling()

        Logger.i("RadarLocationService activated")
        logSettings()
    }

    fun setPollInterval(intervalMs: Long) {
        // An unchanged interval returns early, so the running loop is not restarted and keeps its
        // current wait.
        if (this.pollIntervalMs == intervalMs) {
            return
        }
        // While inactive, the new value is only stored; the next activate uses it.
        this.pollIntervalMs = intervalMs
        if (active) {
            // Перезапускаем polling только если сервис активен,
            // иначе это приведет к тому, что мы активируем неактивный сервис.
            job?.cancel()
            startPolling()
        }

        Logger.i("Radar polling interval set to $intervalMs ms")
    }
}
