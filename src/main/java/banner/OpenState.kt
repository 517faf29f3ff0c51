package banner

/**
 * The two states a banner can be in.
 */
internal enum class OpenState {
    OPENED, CLOSED
}
