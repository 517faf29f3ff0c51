/*
 * Runs each command by posting it to a Handler on the context's main looper, so commands run later
 * on the main thread in posting order, never inline, even when execute is called there.
 */
package app.camera3

import android.content.Context
import android.os.Handler
import java.util.concurrent.Executor

internal class MainThreadExecutor(context: Context) : Executor {
    private val handler = Handler(context.mainLooper)

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
