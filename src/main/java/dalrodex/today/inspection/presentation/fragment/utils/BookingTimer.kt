/*
 * Counts down on a TextView from a start timestamp plus a seconds budget, tied to a lifecycle
 * owner. Creation starts a main-looper handler and runs one tick at once, and each tick reposts
 * itself a second later while time remains. When time runs out it calls the optional callback and
 * stops, while destruction stops it early.
 */
package dalrodex.today.inspection.presentation.fragment.utils

import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.Date

import formatting.formatTime

class BookingTimer(private val timerView: TextView,
                   private val startTime: Long?,
                   private val leftSeconds: Int?,
                   private val onTimeFinish: (() -> Unit)? = null) : DefaultLifecycleObserver {

    // =====================================================================================
    // = Private Fields

    companion object

    private var handler : Handler? = null
    private var tickRunnable : Runnable? = null

    // =====================================================================================
    // = Work with Lifecycle

    private fun start() {
        handler = Handler(Looper.getMainLooper())
        tickRunnable = Runnable { tick(this) }
        tickRunnable?.run()
    }

    private fun stop() {
        // Removes any pending post so no tick reaches the view after destroy.
        tickRunnable?.let { handler?.removeCallbacks(it) }
        tickRunnable = null
        handler = null
    }

    // =====================================================================================
    // = Private Methods

    private fun updateDisplay(startTime: Long?, leftSeconds: Int?) {
        // If either value is null, nothing is shown or reposted, so ticking ends.
        if (startTime != null && leftSeconds != null) {
            // For example, 60 seconds started 15000 ms ago leaves 45000 ms.
            val time = leftSeconds.toLong() * 1000 - (Date().time - startTime)
            val text = if (time < 0) "00:00" else time.formatTime()
            timerView.text = text
            // Exactly zero counts as finished.
            if (time > 0) {
                tickRunnable?.let { handler?.postDelayed(it, 1000)  }
            } else {
                onTimeFinish?.invoke()
                stop()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
        super.onDestroy(owner)
    }

    private fun tick(timer: BookingTimer) {
        timer.updateDisplay(startTime, leftSeconds)
    }
}
