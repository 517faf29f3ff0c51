/*
 * Pairs a hex color string with a transparency value.
 */
package sid.sdk.ui.models


data class ELKColorModel(internal val hex: String, internal val transparent: Float) {
    internal fun isInRange(): Boolean {
        // The range is inclusive, so 0 and 1 both pass.
        return transparent in 0f..1f
    }
}
