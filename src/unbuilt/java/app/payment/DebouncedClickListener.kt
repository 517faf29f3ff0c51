package app.payment

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

// Ignores clicks that come within 400 ms of the previous accepted one.
class DebouncedClickListener(
    val lastClickTime: Ref.LongRef,
    val onClick: CardItemDelegate,
    val item: HelperBannerItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // The shared LongRef holds the last accepted click time, so listeners sharing it debounce
        // together.
        if (currentTime - lastClickTime.element < 400) return
        // Time is read again rather than reusing currentTime; elapsedRealtime is monotonic,
        // unaffected by wall clock changes.
        lastClickTime.element = SystemClock.elapsedRealtime()
        onClick.binder(item)
    }
}
