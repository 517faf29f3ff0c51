/*
 * Stored logic record for in-app notifications, adding the last session id and the fire-limit and
 * event-tracking data. A record built from a previous one takes over that record's handler
 * objects, so both refer to the same instances.
 */
package ru.pelraro.libnotify.logic.storage.inapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class NotifyInAppLogicData extends NotifyLogicData {

	@Nullable
	public String lastSessionId = null;
	public NotifyFireHandlerData notifyFireHandlerData;
	public NotifyEventsHandlerData notifyEventsHandlerData;

	@Override
	public String getMessageId() {
		return message.getId();
	}

	/**
	 * Creates the data on first call; the limit is only used then, and later calls return the
	 * existing object whatever limit they pass.
	 */
	public NotifyFireHandlerData getFireHandlerData(final int limit) {
		if (notifyFireHandlerData == null) {
			notifyFireHandlerData = new NotifyFireHandlerData(limit);
		}
		return notifyFireHandlerData;
	}

	/**
	 * Stores newPushId as lastSessionId, even when it is null.
	 */
	public NotifyInAppLogicData(
			@NonNull final NotifyGcmMessage message,
			@Nullable final NotifyInAppLogicData previousData,
			@Nullable final String newPushId
	) {
		this(message);
		lastSessionId = newPushId;

		if (previousData != null) {
			// References are shared, not copied, so changes through either record show in both.
			this.notifyFireHandlerData = previousData.notifyFireHandlerData;
			this.notifyEventsHandlerData = previousData.notifyEventsHandlerData;
		}
	}

	public NotifyInAppLogicData(@NonNull final NotifyGcmMessage message) {
		super(message);
	}

	private NotifyInAppLogicData() {
		// empty for gson
	}
}
