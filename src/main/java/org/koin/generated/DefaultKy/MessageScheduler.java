/*
 * Handler that runs the Runnable registered in pendingTasks for an incoming message's what code on
 * its looper, passing codes with no entry to the base Handler.
 */
package org.koin.generated.DefaultKy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashMap;

public final class MessageScheduler extends Handler implements Scheduler {
    public final LinkedHashMap pendingTasks = new LinkedHashMap();

    public MessageScheduler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        // A code mapped to null still counts as handled.
        if (this.pendingTasks.containsKey(what)) {
            Runnable r = (Runnable) this.pendingTasks.get(what);
            if (r != null) {
                r.run();
            }
            return;
        }

        super.handleMessage(message);
    }
}
