package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.fendatia.cbr.internal.core.data.model.CBRMessage.ServerMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK needs no app of its own
class CBRMessageTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun serverMessagesAreTypedByTheirTypeName() {
        assertTrue(ServerMessage.parse(json, " ") is ServerMessage.EmptyMessage)
        assertTrue(ServerMessage.parse(json, """{"type":"welcome"}""") is ServerMessage.Welcome)
        val moderator = ServerMessage.parse(json, """{"type":"moderatorName","payload":{"name":"Olga"}}""")
        assertEquals("Olga", (moderator as ModeratorNameMessage).payload.name)
        // moderatorName without its payload, and an unknown type, keep the raw type
        assertEquals("moderatorName", (ServerMessage.parse(json, """{"type":"moderatorName"}""") as ServerMessage.Unknown).messageType)
        assertEquals("ping", (ServerMessage.parse(json, """{"type":"ping"}""") as ServerMessage.Unknown).messageType)
        // what does not parse loses its type
        assertNull((ServerMessage.parse(json, "not json") as ServerMessage.Unknown).messageType)
    }
}
