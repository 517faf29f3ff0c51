/*
 * Contract for storing analytics events or prebuilt entities and requesting their upload.
 */
package analytics7

import analytics.events.AnalyticsEventEntity
import event.Event

interface RegistrationPresenter {
    fun scheduleUpload()
    suspend fun saveEvent(event: Event)
    suspend fun saveEntity(eventEntity: AnalyticsEventEntity)
}
