/*
 * Debounces clicks and forwards each accepted click to the fragment's ProfileViewModel as a
 * ProfileClickEvent.
 */
package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import spay.ui.UserProfileFragment

internal class DebouncedClickListener8(
    private val lastClickTime: Ref.LongRef,
    private val fragment: UserProfileFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks within 400 ms of the last accepted one are dropped. For example, with the last
        // click at 1000, a click at 1300 is ignored and one at 1400 is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        val vm = fragment.viewModel as ProfileViewModel
        vm.handleEvent(ProfileClickEvent)
    }
}
