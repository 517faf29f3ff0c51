/*
 * Page overlay content: texts, buttons and an optional image URL.
 */
package app.stories2

class TopTextsData(
    val texts: Texts,
    val buttons: List<ButtonData>,
    val imageUrl: String?,
)
