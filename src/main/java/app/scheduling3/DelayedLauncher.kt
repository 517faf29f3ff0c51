/*
 * Delays a stop-work call for a work id. schedule stores a runnable under its token and posts it
 * to run after timeoutMs, and cancel removes that runnable and cancels it before it fires. The map
 * is only touched while holding lock.
 */
package app.scheduling3

import androidx.work.RunnableScheduler
import app.work.Launcher
import app.work.WorkIdHolder
import java.util.concurrent.TimeUnit

class DelayedLauncher @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val pendingRunnables: MutableMap<WorkIdHolder, Runnable> = mutableMapOf()
    private val lock = Any()

    fun schedule(token: WorkIdHolder) {
        val runnable = Runnable { launch(token) }
        synchronized(lock) { pendingRunnables[token] = runnable }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    fun cancel(token: WorkIdHolder) {
        val runnable = synchronized(lock) { pendingRunnables.remove(token) }
        runnable?.let(runnableScheduler::cancel)
    }

    private fun launch(token: WorkIdHolder) {
        launcher.stopWork(token, 3)
    }
}
