package org.koin.generated.DefaultKy

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ID SDK's analytics events: written as JSON, and read back as their fields without "type". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayloadSerializerTest {
    @Test
    fun eventIsWrittenAsJsonAndItsParametersLeaveOutTheType() {
        val event = ButtonClick(clientId = "client-1", channel = "app")

        assertTrue(event.event.contains("\"clientId\":\"client-1\""))
        assertEquals(mapOf("clientId" to "client-1", "channel" to "app"), event.parameters)
    }
}
