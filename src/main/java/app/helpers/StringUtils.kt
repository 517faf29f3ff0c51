package app.helpers

object StringUtils {
    /** True for a text that holds more than whitespace. */
    @JvmStatic
    fun isNotBlank(text: String?): Boolean = !text.isNullOrBlank()
}
