/*
 * Stored logic record for banner notifications; it adds no fields and reads the message id the
 * same way as the base record. The private constructor lets Gson create it.
 */
package ru.pelraro.libnotify.logic.storage.banner;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

public class NotifyBannerLogicData extends NotifyLogicData {
    @Override
    public String getMessageId() {
        return message.getId();
    }

    public NotifyBannerLogicData(@NonNull final NotifyGcmMessage message) {
        super(message);
    }

    private NotifyBannerLogicData() {
        // empty for gson
    }
}
