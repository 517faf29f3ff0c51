package app.payment

/**
 * An analytics event with the name under which it is sent.
 */
interface TitleProvider {
    val title: String
}
