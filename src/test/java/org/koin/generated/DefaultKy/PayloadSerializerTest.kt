/*
 * Checks what an error event exposes. Its name starts with a fixed JSON prefix, and its parameters
 * hold its own fields plus a fixed category, with no type discriminator and no channel.
 */
package org.koin.generated.DefaultKy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PayloadSerializerTest {

    @Test
    fun anEventSendsItsOwnFieldsWithItsFixedCategoryAndNoTypeKey() {
        val event = ErrorEvent(eventType = "Show", errorType = "timeout", clientId = "client")

        // Only the prefix is compared, so any fields after eventType may vary.
        assertTrue(event.eventName.startsWith("{\"authType\":\"SID\",\"typeFront\":\"app\",\"eventType\":\"Show\""))
        val parameters = event.parameters
        assertEquals("timeout", parameters["errorType"])
        // The category is fixed by the event class and is not passed in.
        assertEquals("ELK", parameters["eventCategory"])
        // the sealed serializer's class discriminator is not one of the event's parameters
        assertFalse(parameters.containsKey("type"))
        assertFalse(parameters.containsKey("channel"))
        assertEquals("SID_Error screen", event.sessionId)
    }
}
