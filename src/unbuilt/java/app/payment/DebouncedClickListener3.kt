/*
 * OTP screen click handler that drops rapid repeats, hides the keyboard and sends a Default event
 * to the view model.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import spay.ui.OtpFragment

internal class DebouncedClickListener3(
        private val lastClickTime: Ref.LongRef,
        private val fragment: OtpFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 400 ms of the last accepted one are dropped: last accepted at 1000, a
        // click at 1300 is ignored, one at 1400 passes.
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) {
            return
        }
        // Any listener holding the same LongRef shares this timestamp.
        lastClickTime.element = SystemClock.elapsedRealtime()
        val requireActivity = fragment.requireActivity()
        // When nothing has focus, a new View built on the activity is passed.
        hideKeyboard(requireActivity, requireActivity.currentFocus ?: View(requireActivity))
        (fragment.getViewModel() as ScreenViewModel).onEvent(Default)
    }
}
