package model

/** Confirms a phone sign-in with the push that arrived for its transaction. */
class SendPushRequest(
    val pushId: String,
    val transactionId: String,
)
