package app.ui.textfield

/**
 * The phase of the text field that its transition specs run between: focused, or unfocused with
 * or without text (the three states the specs name).
 */
internal enum class TextFieldState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
