package push

/** A push that the app's event bus hands on; pushId names the sign-in request that it confirms. */
data class PushEvent(
    val pushId: String? = null,
)
