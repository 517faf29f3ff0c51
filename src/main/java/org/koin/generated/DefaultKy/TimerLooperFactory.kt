/*
 * Each call starts a new background HandlerThread and returns a MessageScheduler bound to that
 * thread's looper.
 */
package org.koin.generated.DefaultKy

import android.os.HandlerThread
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object TimerLooperFactory : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val thread = HandlerThread("Timer thread").also { it.start() }
        return MessageScheduler(thread.looper)
    }
}
