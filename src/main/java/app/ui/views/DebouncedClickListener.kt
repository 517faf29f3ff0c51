/*
 * Ignores clicks that arrive within one second of the last accepted click, then runs the action.
 */
package app.ui.views

import android.os.SystemClock
import android.view.View

open class DebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the 1000 ms window
        // still holds if the device time is changed.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        action.invoke()
    }
}
