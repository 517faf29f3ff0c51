package app.syrovel.ui

/**
 * Every TextPart carries exactly one of these three styles.
 */
enum class TextStyle2 {
    REGULAR,
    BOLD,
    LINK
}
