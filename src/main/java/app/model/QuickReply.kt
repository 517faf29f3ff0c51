package app.model

import kotlinx.serialization.Serializable

/** A reply the bot offers under its last message; a tap sends its text. */
@Serializable
class QuickReply(val text: String = "")
