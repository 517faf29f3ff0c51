package filters

/** The radar's filters as the sheet shows them: the chosen car models and the quick filters. */
data class RadarItemsData(val places: List<String>, val services: List<Service>) {
    data class Service(val name: String)
}
