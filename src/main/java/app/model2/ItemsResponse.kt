package app.model2

/** The car's equipment items. */
data class ItemsResponse(
    val items: List<String>,
)
