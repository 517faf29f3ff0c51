/*
 * Holds an FAQ section's title and its questions, each with a non-null expanded flag.
 */
package app.syrovel.ui

data class FaqUiModel(
    val title: String?,
    val questions: List<Question>?,
) {

    data class Question(
        val title: String?,
        val subtitle: List<TextPart>?,
        val expanded: Boolean,
    )

}
