/*
 * Reads serviceState once from a TelephonyServiceStateReader on Robolectric's TelephonyManager
 * with the SIM marked ready. It then waits until no live thread named PhoneStateListener remains
 * and asserts that the count is zero.
 */
package app.device.signals

import android.telephony.TelephonyManager
import dalrodex.today.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service-state lookup that waits for the phone's listener (no phone-state permission, a SIM in). */
@RunWith(RobolectricTestRunner::class)
class TelephonyServiceStateReaderTest {

    /**
     * Counts live threads by name across the whole JVM, so any other thread with this name would
     * be counted too.
     */
    private fun listenerThreads() = Thread.getAllStackTraces().keys.count { it.name == "PhoneStateListener" && it.isAlive }

    @Test
    fun aLookupEndsTheListenerThreadItStarted() {
        val app = RuntimeEnvironment.getApplication()
        val telephony = app.getSystemService(TelephonyManager::class.java)!!
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)

        // The value is discarded. Only the side effect of the lookup on listener threads is under
        // test.
        TelephonyServiceStateReader(app, telephony).serviceState

        awaitUntil { listenerThreads() == 0 }
        assertEquals(0, listenerThreads())
    }
}
