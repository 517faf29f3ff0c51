package dalrodex.today

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the paused main looper until [done] holds, for state that work on another thread brings (a fake server
 * on OkHttp's threads, Dispatchers.IO, WorkManager, Room): each round runs [idle] (by default 200 ms of the
 * looper's clock), checks [done] and sleeps 20 ms. After 30 s of real time it gives up, and the test's own
 * assertion then tells what did not come.
 */
fun awaitUntil(idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }, done: () -> Boolean) {
    val deadline = System.nanoTime() + 30_000_000_000L
    while (true) {
        idle()
        if (done() || System.nanoTime() > deadline) return
        Thread.sleep(20)
    }
}

/** [awaitUntil] whose rounds run the main looper until it is idle (its clock stays); then asserts that [done] holds. */
fun idleUntil(done: () -> Boolean) {
    awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, done)
    assertTrue("not so after 30 s", done())
}

/** [awaitUntil] [activity] starts another; gives that one's intent, or null after 30 s. */
fun nextStartedBy(activity: Activity): Intent? {
    var next: Intent? = null
    awaitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
    return next
}
