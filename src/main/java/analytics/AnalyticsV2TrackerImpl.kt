/*
 * Records analytics events. track turns the screen info into JSON on a background scope and builds
 * an entity from it, with a random id, the event name, epoch-seconds time, session id and
 * serialized meta. It saves that entity through the repository and, only when asked, sends the
 * event name with string parameters to MyTracker. trackEvent takes a separate, direct path through
 * the log-event use case. Coroutines started by track run under a supervisor job with a handler
 * that ignores exceptions, so a failed event stays silent and does not stop later ones.
 */
package analytics

import android.os.Bundle

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsMetaCreator
import app.analytics2.NamedEvent

import analytics6.AnalyticsTracker

import app.analytics6.LogEventUseCase

import com.google.gson.Gson
import com.my.tracker.MyTracker

import analytics7.RegistrationPresenter

import session.SessionIdUseCase

import analytics.events.AnalyticsEventEntity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.util.Date
import java.util.UUID

class AnalyticsV2TrackerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson,
    private val getSessionIdUseCase: SessionIdUseCase,
    private val metaCreator: AnalyticsMetaCreator,
    private val analyticsRepository: RegistrationPresenter,
    private val logEventUseCase: LogEventUseCase,
) : AnalyticsTracker {

    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Runs on the caller's thread and skips the entity, storage and MyTracker steps used by track.
     */
    override fun trackEvent(eventName: String, screenName: String?, payload: Map<String, Any>?) {
        logEventUseCase.execute(eventName, screenName, payload)
    }

    fun track(
        event: NamedEvent,
        screenInfo: AnalyticsEvent,
        isNeedToSendToMyTracker: Boolean = false,
    ) {
        // Returns at once, and the time stamp is read inside the coroutine, so it marks when the
        // work runs. Only eventName is taken from event, and the stored payload is the screen
        // info.
        coroutineScope.launch(
            TrackerExceptionHandler(CoroutineExceptionHandler),
        ) {
            val screenInfoJson = gson.toJson(screenInfo)
            val analyticsRecord = createAnalyticRecord(
                screenInfoJson,
                event,
                getCurrentTimeSeconds(),
            )
            trackRecord(analyticsRecord, isNeedToSendToMyTracker)
        }
    }

    private suspend fun createAnalyticRecord(
        payloadJson: String,
        userEventLog: NamedEvent,
        time: Long,
    ): AnalyticsEventEntity {
        // A missing session id is stored as an empty string rather than null.
        return AnalyticsEventEntity(
            UUID.randomUUID().toString(),
            userEventLog.eventName,
            payloadJson,
            time,
            getSessionIdUseCase.execute() ?: "",
            metaCreator.createMeta().let { gson.toJson(it) },
        )
    }

    private fun getCurrentTimeSeconds(): Long {
        // Milliseconds are truncated to whole seconds, so 12_345 ms gives 12.
        return Date().time / 1000
    }

    private suspend fun trackRecord(
        analyticRecordEntity: AnalyticsEventEntity,
        isNeedToSendToMyTracker: Boolean,
    ) {
        // Saving comes first, so if it throws, nothing reaches MyTracker and the ignoring handler
        // drops the error.
        analyticsRepository.saveEntity(analyticRecordEntity)
        sendToTrackers(
            analyticRecordEntity.payload,
            analyticRecordEntity.eventName,
            isNeedToSendToMyTracker,
        )
    }

    private fun sendToTrackers(
        payloadJson: String,
        eventName: String,
        isNeedToSendToMyTracker: Boolean,
    ): Result<Unit> = runCatching {
        val paramsBundle = Bundle()
        val flatParams = HashMap<String, String>()

        // Every value becomes its toString(). Gson reads JSON numbers into this raw map as Double,
        // so {"n":1} is sent as "1.0".
        gson.fromJson(payloadJson, HashMap::class.java)?.forEach { (key, value) ->
            paramsBundle.putString(key.toString(), value.toString())
            flatParams[key.toString()] = value.toString()
        }
        if (isNeedToSendToMyTracker) {
            MyTracker.trackEvent(
                eventName,
                flatParams,
            )
        }
    }
}
