package link.ui

/**
 * Data class: equality and copies use all four fields by value.
 */
internal data class LinkUiModel(
    val title: String,
    val backgroundColor: Int,
    val textColor: Int,
    val actionUrl: String
)
