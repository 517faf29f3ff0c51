/*
 * Base stored record for one notification's logic: the received message plus its current state,
 * which starts as INITIAL. The reported timestamp is the message's own. The no-argument
 * constructor lets Gson rebuild a record, and getState turns a null state back into INITIAL.
 */
package ru.pelraro.libnotify.logic.storage;

import androidx.annotation.NonNull;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.notify.core.utils.Gsonable;

import data.TimestampedData;

/**
 * Notification custom logic data
 */
public class NotifyLogicData implements TimestampedData, Gsonable {

    @Override
    public long getTimestamp() {
        // Needs message to be set; a record with no message throws NullPointerException here.
        return message.timestamp;
    }

    public NotifyGcmMessage message;

    @NonNull
    public NotifyGcmMessage getMessage() {
        return message;
    }

    public NotifyLogicStateEnum state = NotifyLogicStateEnum.INITIAL;

    @NonNull
    public NotifyLogicStateEnum getState() {
        // falls back to the initial state when none is stored
        if (state == null) {
            state = NotifyLogicStateEnum.INITIAL;
        }
        return state;
    }

    public String getMessageId() {
        return message.getId();
    }

    public NotifyLogicData(@NonNull final NotifyGcmMessage message) {
        this.message = message;
    }

    public NotifyLogicData() {
        // empty for gson
    }
}
