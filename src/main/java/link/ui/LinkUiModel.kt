/*
 * Immutable display data for a link, with colours held as Ints.
 */
package link.ui

data class LinkUiModel(
    val title: String,
    val backgroundColor: Int,
    val textColor: Int,
    val actionUrl: String
)
