/*
 * Click listener that passes item to owner.onClick unless under 400 ms have passed since the last
 * accepted click, whose time is kept in the given LongRef.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener5(
    private val lastClickTime: Ref.LongRef,
    private val owner: ActionItemBinder,
    private val item: HintHelperItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Ignore clicks that come within 400 ms of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) {
            return
        }
        // Only accepted clicks reset the timer: with a last click at 1000 ms, a tap at 1300 is
        // dropped (300 < 400), and one at 1450 passes and stores 1450.
        lastClickTime.element = SystemClock.elapsedRealtime()
        owner.onClick.invoke(item)
    }
}
