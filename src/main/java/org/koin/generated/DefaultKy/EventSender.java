/*
 * Passes each tracking event to the repository given at construction, then logs its session id and
 * event name under the "Events" tag; a throwing send skips the log.
 */
package org.koin.generated.DefaultKy;

public final class EventSender {

    public final EventSender2 repository;

    public EventSender(EventSender2 repository) {
        this.repository = repository;
    }

    public final void sendEvent(TrackingEvent trackingEvent) {
        this.repository.sendEvent(trackingEvent);

        Logger.log("Events", "Отправлен - " + trackingEvent.getSessionId() + " " + trackingEvent.getEventName(), false, 12);
    }
}
