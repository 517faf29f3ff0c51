package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.Serializable

internal sealed class CBRMessage {

    @Serializable
    open class ServerMessage(val type: Type) : CBRMessage() {

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        @Serializable
        data class AddedIdDoc(private val payload: Payload? = null) : ServerMessage(Type.ADDED_ID_DOC) {

            @Serializable
            data class Payload(private val imageId: String? = null, private val sessionId: String? = null)
        }

        @Serializable
        enum class Type {
            ADDED_ID_DOC,

            WELCOME
        }
    }
}
