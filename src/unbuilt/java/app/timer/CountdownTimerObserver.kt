package app.timer

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.helpers.StatusTextFormatter
import java.util.Date

/**
 * @class CountdownTimerObserver Timer that can be attached to list item or any view
 * Watch out list recycling!
 * @param timerView for output
 * @param start timestamp in ms taken from "Date().time" in java/kotlin
 * @param left seconds left
 * @param onTimeFinish callback on timer finish
 */
class CountdownTimerObserver(
    private val timerView: TextView,
    private val start: Long?,
    private val left: Int?,
    private val onTimeFinish: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    /**
     * Handler and Runnable declaration
     */
    private var handler: Handler? = null
    private var tick: Runnable? = null

    /**
     * Create handler for main loop
     * Start tick function in main loop
     */
    private fun startTicking() {
        this.handler = Handler(Looper.getMainLooper())
        // The runnable captures the constructor values, so every tick measures against the same
        // start time.
        this.tick = Runnable { updateTime(start, left) }
        // First tick runs immediately on the calling thread; later ticks are posted to the main
        // looper.
        tick?.run()
    }

    /**
     * Stop main loop
     * Clear handler and tick links
     */
    private fun stopTicking() {
        // Removing pending callbacks before dropping the references keeps a queued tick from
        // firing after destroy.
        tick?.let { func -> handler?.removeCallbacks(func) }
        tick = null
        handler = null
    }

    /**
     * @property updateTime Called in main loop
     * Update timer view
     * Stop ticking if timer reached zero
     * Finish
     * @param start Start timestamp in ms
     * @param left Count of seconds left
     */
    private fun updateTime(start: Long?, left: Int?) {
        // With a missing start or duration nothing is shown and no tick is rescheduled, so the
        // timer stays idle.
        if (start != null && left != null) {
            val totalTime = left * 1000L
            // Remaining ms equals the total minus elapsed time, for example 60 s left started
            // 15000 ms ago gives 45000.
            val difference = totalTime - (Date().time - start)
            timerView.text = if (difference < 0) "00:00" else StatusTextFormatter.format(difference)

            // Exactly zero also ends the timer; the finish callback runs once, before ticking
            // stops.
            if (difference > 0) {
                tick?.let { func -> handler?.postDelayed(func, 1000L) }
            } else {
                onTimeFinish?.invoke()
                stopTicking()
            }
        }
    }

    companion object

    /**
     * @OverridenCode
     * @property onCreate Lifecycle StartTicking
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startTicking()
    }

    /**
     * @OverridenCode
     * @property onDestroy Lifecycle StopTicking
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Stopping before super keeps ticks from touching the view after the owner is destroyed.
        stopTicking()
        super.onDestroy(owner)
    }
}
