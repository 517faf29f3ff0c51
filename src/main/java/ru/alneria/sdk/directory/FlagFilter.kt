package ru.alneria.sdk.directory

/**
 * ## Boolean filter criteria
 */
data class FlagFilter(
    /**
     * Tag name
     */
    val tagName: String,

    /**
     * Filter name
     */
    val displayName: String,

    /**
     * Boolean criteria value
     */
    val flagValue: Boolean?,
) {
    /**
     * flagValue is nullable, so a filter can carry no chosen value.
     */
    companion object
}
