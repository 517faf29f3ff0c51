/*
 * Turns system time, date and time-zone change broadcasts into queued background actions that
 * IntentProcessWorker handles. Time and date changes share one message type with no parameters,
 * while a time-zone change also passes the intent's time-zone extra.
 */
package ru.pelraro.notify.core.utils;

import messaging.MessageType;

import bus.MessageBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;

import common.IntentHelper;

public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context, intent or action ends handling with nothing logged.
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }

        // Broadcasts that arrive before the message bus is set up for this context are dropped,
        // not queued.
        if (!MessageBus.isInitialized(context)) {
            return;
        }

        final String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_DATE_CHANGED: {
                // value is read but not used
                boolean enabled = IntentHelper.enabled;
                IntentProcessWorker.enqueueAction(
                        context,
                        MessageType.API_DATE_TIME_CHANGED.name(),
                        null
                );
                break;
            }
            case Intent.ACTION_TIMEZONE_CHANGED: {
                String name = MessageType.API_TIME_ZONE_CHANGED.name();
                // The extra may be missing, which leaves a null value under the time-zone key.
                java.util.Map<String, Object> params =
                        Collections.singletonMap("time-zone", intent.getStringExtra("time-zone"));
                // value is read but not used
                boolean enabled = IntentHelper.enabled;
                IntentProcessWorker.enqueueAction(
                        context,
                        name,
                        params
                );
                break;
            }
            default:
                Log.w("TimeChangeReceiver", "Ignore unknown action: " + intent.getAction());
                break;
        }
    }
}
