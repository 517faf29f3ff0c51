package app.ui.views

/**
 * Removes only ASCII spaces. Tabs and non-breaking spaces are kept.
 */
fun String.removeSpaces() = this.replace(" ", "")
