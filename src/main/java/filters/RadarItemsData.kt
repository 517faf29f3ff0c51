package filters

/**
 * A filters screen's saved choice: the quick filters switched on and the car models picked. The
 * radar sheet shows the models as its places and the quick filters as its services.
 */
data class RadarItemsData(val selectedTags: List<SelectionItem>, val selectedCarModels: List<String>) {
    data class SelectionItem(val id: String, val name: String)

    val places: List<String> get() = selectedCarModels
    val services: List<SelectionItem> get() = selectedTags
}
