/*
 * Click listener that drops any click within 400 ms of the last accepted one and otherwise passes
 * the item to the owner's holderFactory.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener2(
    private val lastClickTime: Ref.LongRef,
    private val owner: CardItemDelegate2,
    private val item: SingleHelperBannerItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // For example, if the last accepted click was at 1000, a click at 1300 is ignored and a
        // click at 1400 runs.
        if (now - lastClickTime.element < 400L) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        owner.holderFactory.invoke(item)
    }
}
