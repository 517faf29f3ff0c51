/*
 * Schedules a first task with the values 60_000 and 1 and sleeps 20 ms. It then schedules a second
 * task that counts down a latch, expects the latch within five seconds, and cancels the scheduler
 * at the end.
 */
package app.device.signals

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test

/** The device-signal scheduler on its own (no screen starts it). */
class RepeatingTaskSchedulerTest {

    @Test
    fun aTaskWithoutDeadlineRunsAfterAnEarlierTasksDeadlinePassed() {
        val scheduler = RepeatingTaskScheduler()
        scheduler.scheduleRepeating({}, 60_000L, 1L)
        Thread.sleep(20)

        val ran = CountDownLatch(1)
        scheduler.scheduleRepeating({ ran.countDown() }, 10L, 0L)

        assertTrue("the task without a deadline never ran", ran.await(5, TimeUnit.SECONDS))
        scheduler.cancel()
    }
}
