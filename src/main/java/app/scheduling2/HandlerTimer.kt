/*
 * Runs each Timer callback on the given looper's thread: schedule keeps the runnable under its id
 * and posts an empty delayed message, which handleMessage matches back to it.
 */
package app.scheduling2

import android.os.Handler
import android.os.Looper
import android.os.Message

class HandlerTimer(looper: Looper) : Handler(looper), Timer {

    private val pendingRunnables = mutableMapOf<Int, Runnable>()

    override fun schedule(message: Int, delay: Long, runnable: Runnable) {
        // A new schedule for the same id replaces the pending one.
        removeMessages(message)
        pendingRunnables[message] = runnable
        sendEmptyMessageDelayed(message, delay)
    }

    override fun handleMessage(msg: Message) {
        val what = msg.what
        // Runnables stay in the map after running, so only unknown ids reach the base handler.
        if (what in pendingRunnables) {
            pendingRunnables[what]?.run()
        } else {
            super.handleMessage(msg)
        }
    }
}
