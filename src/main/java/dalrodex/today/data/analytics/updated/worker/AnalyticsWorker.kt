package dalrodex.today.data.analytics.updated.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.AnalyticsService
import analytics.events.AnalyticLogsDao
import analytics.events.AnalyticsEventEntity
import analytics.model.AnalyticsEventDto
import analytics.model.AnalyticsRequestDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Фоновый воркер для отправки аналитических событий батчами:
 * чтение из БД, отправка по сети, удаление из БД.
 *
 * @param context Контекст приложения.
 * @param workerParams Параметры воркера.
 * @param analyticsService API для отправки событий.
 * @param analyticsDao Dao для работы с очередью событий.
 */
internal class AnalyticsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val analyticsService: AnalyticsService,
    private val analyticsDao: AnalyticLogsDao,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // 1. Читаем все накопленные события
            val events = analyticsDao.getAll()

            // An empty queue still counts as success, so no network call is made and no retry is
            // scheduled.
            if (events.isEmpty()) {
                return Result.success()
            }

            // 2. Мапим Entity в DTO
            val eventDtos = events.map { it.toEventDto() }

            // 3. Отправляем на сервер
            analyticsService.send(
                AnalyticsRequestDto(
                    project = "cs-android",
                    events = eventDtos,
                ),
            ).getOrThrow()

            // 4. Удаляем из БД отправленные события
            analyticsDao.delete(events)

            Result.success()
        } catch (e: Exception) {
            // События остаются в БД: удаление выполняется только после успешной отправки.
            Result.retry()
        }
    }

    // --- Конвертеры ---

    private fun AnalyticsEventEntity.toEventDto(): AnalyticsEventDto {
        return AnalyticsEventDto(
            id = id,
            eventName = eventName,
            payload = Json.parseToJsonElement(payload).jsonObject,
            time = time,
            sessionId = sessionId,
            meta = Json.parseToJsonElement(meta).jsonObject,
        )
    }
}
