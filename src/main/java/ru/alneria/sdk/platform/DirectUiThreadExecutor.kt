/*
 * Runs each task on the main thread, inline when already there, otherwise posted to the main
 * looper. Inline tasks thus run before any work already queued.
 */
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal object DirectUiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        if (handler.looper.thread != Thread.currentThread()) {
            handler.post(r)
        } else {
            r.run()
        }
    }
}
