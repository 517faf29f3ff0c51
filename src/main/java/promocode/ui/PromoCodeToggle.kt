/*
 * Pairs an id and an optional code with a checked flag.
 */
package promocode.ui

class PromoCodeToggle(
    val id: String,
    val code: String?,
    val checked: Boolean
)
