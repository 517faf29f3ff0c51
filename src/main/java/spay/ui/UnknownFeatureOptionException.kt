/*
 * Defines an IllegalStateException that carries an unrecognised feature option string.
 */
package spay.ui

internal data class UnknownFeatureOptionException(
    val option: String
) : IllegalStateException(
    "Unknown option: $option"
) {
    override fun toString(): String = "UnknownFeatureOption(option=$option)"
}
