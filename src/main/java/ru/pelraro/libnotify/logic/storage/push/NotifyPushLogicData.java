/*
 * Stored logic record for push notifications: the base message and state plus three boolean flags,
 * each false when created. The private constructor lets Gson create it.
 */
package ru.pelraro.libnotify.logic.storage.push;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class NotifyPushLogicData extends NotifyLogicData {

	public boolean ignoreContentDownload = false;

	public boolean ttlExpiredSend = false;

	public boolean notifiedOnce = false;

	public NotifyPushLogicData(@NonNull final NotifyGcmMessage message) {
		super(message);
	}

	private NotifyPushLogicData() {
		// empty for gson
	}
}
