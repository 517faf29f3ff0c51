/*
 * Runs a queued action in the background: enqueueAction packs an action name and simple parameters
 * into work input data, and doWork unpacks them into a Bundle and dispatches a message of the
 * matching type on the message bus. The action name travels under the ACTION_NAME key and also
 * serves as the work tag.
 */
package ru.pelraro.notify.core.utils;

import messaging.MessageType;
import messaging.MessageUtils;

import formatting.BundleFormatter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.Map;

import bus.MessageBus;
import work.OneTimeRequest;
import work.WorkScheduler;
import common.Logger;

public class IntentProcessWorker extends Worker {

    public IntentProcessWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public void onStopped() {
        Logger.debug("IntentProcessWorker", "onStopped");
        super.onStopped();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger.debug("IntentProcessWorker", "doWork " + getInputData());

        Context context = getApplicationContext();
        Data inputData = getInputData();
        // Reads back the same key that enqueueAction writes; the value is null if the input lacks
        // it.
        String action = inputData.getString("ACTION_NAME");
        // The full map includes ACTION_NAME itself, so the action also ends up as a string extra.
        Map<String, Object> params = inputData.getKeyValueMap();

        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (int) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (boolean) value);
            } else if (value instanceof Byte) {
                extras.putByte(key, (byte) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (long) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (double) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (float) value);
            } else {
                Logger.warning("IntentProcessWorker", "Skip param = " + entry.toString());
            }
        }

        // This is empty only when the input has no ACTION_NAME, since enqueueAction always writes
        // a non-empty name.
        if (!TextUtils.isEmpty(action)) {
            Logger.logFormat("IntentProcessHandler", "handle %s (extras: %s)", action, BundleFormatter.format(extras));
            try {
                // valueOf throws IllegalArgumentException for a name that is not a MessageType
                // constant, and that case maps to Result.a() below.
                Message message = MessageUtils.createMessage(MessageType.valueOf(action), extras);
                MessageBus.getInstance(context).dispatch(message);
            } catch (IllegalArgumentException e) {
                Logger.errorFormat("IntentProcessHandler", "there is no type %s in allowed message types", action);
                return ListenableWorker.Result.a();
            }

            return ListenableWorker.Result.c();
        }

        return ListenableWorker.Result.a();
    }

    /**
     * A null or empty action becomes the EMPTY type's name, so doWork always finds a name to look
     * up.
     */
    public static void enqueueAction(@NonNull Context context, @Nullable String action, @Nullable Map<String, Object> params) {
        if (action == null || TextUtils.isEmpty(action)) {
            action = MessageType.EMPTY.name();
        }

        // ACTION_NAME is written after putAll, so it overrides any params entry with the same key.
        final OneTimeRequest request =
                new OneTimeRequest.Builder(IntentProcessWorker.class)
                        .setInputData(new Data.Builder()
                                .putAll(params == null ? Collections.emptyMap() : params)
                                .putString("ACTION_NAME", action)
                                .build())
                        .addTag(action)
                        .build();
        WorkScheduler.getInstance(context).enqueue(request);
    }
}
