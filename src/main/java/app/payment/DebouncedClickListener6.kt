package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import spay.sdk.view.BnplButtonCompositeView

// Forwards clicks to the button, ignoring those within 400 ms of the last one.
class DebouncedClickListener6(
    private val lastClickTime: Ref.LongRef,
    private val view: BnplButtonCompositeView
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        val now = SystemClock.elapsedRealtime()
        // Comparing elapsed realtime, which does not jump with wall clock changes; 400 ms window.
        if (now - lastClickTime.element < 400) return
        // Clock is read again, so the stored time may be slightly after the checked one.
        lastClickTime.element = SystemClock.elapsedRealtime()
        view.performClick()
    }
}
