/*
 * Click listener that drops any click arriving within 400 ms of the last accepted one.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

private class DebouncedClickListener7(
    private val lastClickTime: Ref.LongRef, private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Example: clicks at 1000 ms and 1300 ms differ by 300, so the second is ignored.
        // Listeners sharing one LongRef debounce together.
        if (now - lastClickTime.element < 400) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        action(v)
    }
}
