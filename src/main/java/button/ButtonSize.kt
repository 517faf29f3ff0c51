/*
 * Lists the three button sizes that drive spacing, padding and placeholder choices.
 */
package button

enum class ButtonSize {
    LARGE,
    MEDIUM,
    MINI,
}
