/*
 * Lists the two text field appearances, filled and outlined.
 */
package app.ui.textfield

enum class TextFieldStyle {
    Filled,
    Outlined,
}
