/*
 * Stores analytics events locally and schedules their upload with WorkManager. Events become
 * entities whose payload and meta maps are serialized to JSON text. Uploads are requested either
 * through scheduleUpload or by the init-time collector of the stored count. Both paths enqueue one
 * unique work name with KEEP, so triggers that arrive while a request is pending or running add
 * nothing.
 */
package analytics7

import analytics.events.AnalyticLogsDao
import analytics.events.AnalyticsEventEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import event.Event
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.util.concurrent.TimeUnit
import dalrodex.today.data.analytics.updated.worker.AnalyticsWorker

internal class AnalyticsRepositoryImpl(
    private val analyticsDao: AnalyticLogsDao,
    private val workManager: WorkManager,
    private val applicationScope: CoroutineScope
) : RegistrationPresenter {
    init {
        applicationScope.launch {
            // Collects for the scope's lifetime; any count of 400 or more triggers an upload,
            // even when the observed count skips past 400.
            analyticsDao.observeCount().collect { count ->
                // Start an upload as soon as at least 400 events are stored.
                if (count >= 400) {
                    enqueueUploadWork()
                }
            }
        }
    }


    /**
     * Copies the event's fields one to one, except payload and meta, which are stored as JSON
     * text.
     */
    private fun Event.toEntity(): AnalyticsEventEntity = AnalyticsEventEntity(
        id = id,
        eventName = eventName,
        payload = toJsonString(payload),
        time = time,
        sessionId = sessionId,
        meta = toJsonString(meta)
    )

    /**
     * Lists and maps convert recursively, and values of any other type become JSON strings of
     * their toString. Map keys are stringified as well, so a null key becomes "null" and keys that
     * collide after conversion keep the later value.
     */
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is List<*> -> JsonArray(map { it.toJsonElement() })
        is Map<*, *> -> buildJsonObject {
            for ((k, v) in this@toJsonElement) {
                put(k.toString(), v.toJsonElement())
            }
        }

        else -> JsonPrimitive(this.toString())
    }

    /**
     * For example, mapOf("a" to 1, "b" to listOf(true, null)) encodes to {"a":1,"b":[true,null]},
     * and an empty map gives {}.
     */
    private fun toJsonString(map: Map<String, Any?>): String {
        val elements = map.mapValues { it.value.toJsonElement() }
        return Json.encodeToString(elements)
    }

    /**
     * The job runs only with a network connection, and if the worker asks to retry, each wait
     * grows linearly with the attempt count.
     */
    private fun enqueueUploadWork() {
        val request = OneTimeWorkRequestBuilder<AnalyticsWorker>()
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        workManager.enqueueUniqueWork(
            "send_analytics",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    override fun scheduleUpload() {
        enqueueUploadWork()
    }

    override suspend fun saveEvent(event: Event) {
        analyticsDao.insert(event.toEntity())
    }

    override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) {
        analyticsDao.insert(eventEntity)
    }
}
