/*
 * Holds one reason row: a Float progress, two value strings and texts.
 */
package app.fenmebex.ui

data class ReasonUiModel(
    val progress: Float,
    val valueDone: String,
    val valueName: String,
    val title: String,
    val description: String
)
