/*
 * Checks, under Robolectric with a bare Application, that NotificationChannelHelper finds channels
 * by id through the system NotificationManager: a channel registered straight on the manager is
 * found, and an id never registered gives null.
 */
package app.notification3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A channel is found by its id once it is created; an id with no channel finds none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationChannelHelperTest {

    @Test
    fun findsACreatedChannelAndNoneForAnUnknownId() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("orders", "Orders", NotificationManager.IMPORTANCE_DEFAULT))
        val helper = NotificationChannelHelper(context)

        // The value compared is the channel's display name, "Orders", not its id "orders".
        assertEquals("Orders", helper.findChannel("orders")?.name)
        assertNull(helper.findChannel("not_created"))
    }
}
