/*
 * Forwards process-wide lifecycle changes to a native object identified by nativeId. The
 * constructor registers this observer on the process lifecycle from the main thread. Each event is
 * mapped to an active flag and sent through sendApplicationStateChanged. shutdown removes the
 * observer by posting to the main thread.
 */
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ru.alneria.sdk.NativeProxy

internal class ApplicationStateManager(private val nativeId: Long) : NativeProxy(nativeId), LifecycleEventObserver {
    init {
        // Делаем addObserver в mainthread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            // Lifecycle observers must be added on the main thread, so off-main callers defer
            // registration to the next main-loop turn, and no events arrive until then.
            Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val active = when (event) {
            // ON_START and ON_RESUME count as active; every other event, including
            // ON_CREATE and ON_ANY, reports inactive.
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> true
            else -> false
        }
        sendApplicationStateChanged(nativeId, active)
    }

    fun shutdown() {
        // Posted even when already on the main thread, so removal runs after the current message
        // and a late event can still reach native code.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    external private fun sendApplicationStateChanged(nativeObject: Long, active: Boolean)
}
