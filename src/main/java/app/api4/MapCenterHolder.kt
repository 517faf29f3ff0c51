package app.api4

/**
 * The point at the centre of the map, as the map screens last set it.
 */
interface MapCenterHolder {
    fun getCenter(): DalroDexLatLng?

    fun setCenter(center: DalroDexLatLng)
}
