/*
 * Holds one in-app trigger event: its name, an optional timeout and value, and the time it fired,
 * which stays null until the event fires. Events compare by fired time, so sorting a list puts
 * unfired events first and fired ones in time order.
 */
package ru.pelraro.libnotify.logic.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.notify.core.utils.Gsonable;

public class NotifyInAppLogicEventData implements Gsonable, Comparable {

	@NonNull
	public String name;

	@Nullable
	public Integer timeout;

	@Nullable
	public String value;

	@Nullable
	public Long firedTime;

	@Override
	public int compareTo(final Object o) {
		final NotifyInAppLogicEventData other = (NotifyInAppLogicEventData) o;
		// An unfired event counts as Long.MIN_VALUE, so it sorts before any fired event, and two
		// unfired events compare equal.
		final Long ourTime = (firedTime == null) ? Long.MIN_VALUE : firedTime;
		final Long theirTime = (other.firedTime == null) ? Long.MIN_VALUE : other.firedTime;
		return ourTime.compareTo(theirTime);
	}

	public NotifyInAppLogicEventData(final NotifyGcmMessage.InApp.TriggerEvent event) throws NotifyGcmMessage.IllegalContentException {
		this.name = event.getName();
		this.timeout = event.getTimeout();
		this.value = event.getValue();
		this.firedTime = null;
	}

	/**
	 * Builds a new object carrying the other event's name, timeout and value with a new fired
	 * time, so the passed event is left unchanged.
	 */
	public NotifyInAppLogicEventData(final NotifyInAppLogicEventData other, @Nullable final Long eventTime) {
		name = other.name;
		timeout = other.timeout;
		value = other.value;
		firedTime = eventTime;
	}

	public NotifyInAppLogicEventData() {
		name = "EMPTY";
		timeout = null;
		value = null;
		firedTime = null;
	}
}
