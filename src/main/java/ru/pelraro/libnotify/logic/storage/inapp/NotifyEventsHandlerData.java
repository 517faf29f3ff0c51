/*
 * Tracks which trigger events of an in-app message have fired. fireEvent binds the handler to the
 * first session id it sees, finds the first event with a matching name and value, replaces it with
 * a copy stamped with a fire time and re-sorts the list. Because sorting puts unfired events
 * first, the first and last list items show whether all events, or any event, have fired.
 */
package ru.pelraro.libnotify.logic.storage.inapp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.helpers.NotifyInAppLogicEventData;
import ru.pelraro.notify.core.utils.Gsonable;

import logging.Logger;

public class NotifyEventsHandlerData implements Gsonable {

	/**
	 * Set only by the first successful fireEvent and never cleared.
	 */
	public Long firstEventFiredTime = null;
	public final List<NotifyInAppLogicEventData> orderedEvents = new ArrayList<>();
	public String messageId;
	public String sessionId;

	/**
	 * The list is sorted unfired first, so a fired last item means at least one event has fired.
	 */
	public boolean isLastEventFired() {
		if (orderedEvents.size() == 0) {
			return false;
		} else {
			return orderedEvents.get(orderedEvents.size() - 1).firedTime != null;
		}
	}

	/**
	 * An empty list counts as all fired; otherwise a fired first item means nothing unfired
	 * remains before it.
	 */
	public boolean areAllEventsFired() {
		if (orderedEvents.size() == 0) {
			return true;
		} else {
			return orderedEvents.get(0).firedTime != null;
		}
	}

	public boolean fireEvent(@NonNull final String name, @Nullable final String value, @Nullable final Long fireTime, @Nullable final String sessionId) throws WrongSessionException {
		// A null session id skips the check; the first non-null id is stored, and a later
		// different one throws.
		if (sessionId != null) {
			if (this.sessionId == null) {
				this.sessionId = sessionId;
			} else if(!TextUtils.equals(this.sessionId, sessionId)) {
				throw new WrongSessionException();
			}
		}
		int index = -1;
		for (int i = 0; i < orderedEvents.size(); i++) {
			final NotifyInAppLogicEventData event = orderedEvents.get(i);
			if (event.name != null && event.name.equals(name)) {
				// An empty or null value matches any event of that name; otherwise the values must
				// be equal. An event that already fired can match again and gets its time
				// replaced.
				if(TextUtils.isEmpty(value) || (event.value != null && event.value.equals(value))) {
					index = i;
					break;
				}
			}
		}
		if (index < 0) {
			Logger.log("NotifyEventsHandlerData", "Not find event %s for %s", name, messageId);
			return false;
		}
		final NotifyInAppLogicEventData event = orderedEvents.remove(index);
		// Falls back to the current wall-clock time when no fire time is given.
		final Long timeToSet = (fireTime == null) ? System.currentTimeMillis() : fireTime;
		orderedEvents.add(new NotifyInAppLogicEventData(event, timeToSet));
		Logger.log("NotifyEventsHandlerData", "Find event %s for %s. All Event Fired: %s, Contains fired event: %s", name, messageId, areAllEventsFired(), isLastEventFired());
		// The sort is stable, so unfired events keep their order. Example: A, B, C unfired, B
		// fired at 100 gives A, C, B(100).
		Collections.sort(orderedEvents);
		if (firstEventFiredTime == null) firstEventFiredTime = timeToSet;
		return true;
	}

	@NonNull
	@Override
	public String toString() {
		return Arrays.toString(orderedEvents.toArray());
	}

	public NotifyEventsHandlerData(final NotifyGcmMessage message) throws NotifyGcmMessage.IllegalContentException {
		final List<NotifyGcmMessage.InApp.TriggerEvent> events = message.getInApp().getTriggerEvents();
		for (final NotifyGcmMessage.InApp.TriggerEvent event : events) {
			orderedEvents.add(new NotifyInAppLogicEventData(event));
		}
		this.messageId = message.getId();
	}

	public static final class WrongSessionException extends Exception {
	}

	private NotifyEventsHandlerData() {
		// empty for gson
	}
}
