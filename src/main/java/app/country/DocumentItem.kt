package app.country

/** One row of the citizenship screen's document list; the adapter adds the density suffix to the image url. */
data class DocumentItem(val name: String, val imageUrl: String)
