/*
 * Receives notification broadcasts, logs each intent, and hands those that carry an action to the
 * shared intent handler.
 */
package ru.pelraro.notify.core.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.IntentHelper;
import common.Logger;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("NotifyReceiver", "onReceive intent=" + intent);
        // Intents without an action are only logged and then dropped.
        if (intent != null && intent.getAction() != null) {
            IntentHelper.handleIntent(context, intent);
        }
    }
}
