/*
 * Lists three button styles; the button composables give PRIMARY alone its own, opposite text and
 * icon colors.
 */
package button

enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    TERTIARY,
}
