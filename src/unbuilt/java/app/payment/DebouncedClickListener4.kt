/*
 * Click listener that ignores clicks arriving within 400 ms of the last accepted one, measured by
 * elapsedRealtime, and otherwise passes the item to the adapter's callback. Listeners that share
 * one LongRef also share that window.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener4(
    private val lastClickTime: Ref.LongRef,
    private val host: MerchantAdapter,
    private val item: MerchantItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val lastClickTime = lastClickTime.element
        if (currentTime - lastClickTime < 400L) return

        // The time is stored before the callback runs, so a click made during the callback is
        // still debounced.
        this.lastClickTime.element = SystemClock.elapsedRealtime()
        host.callback.invoke(item)
    }
}
