package filters

import app.api4.DalroDexLatLng

/** A class of cars the filters screen offers, with the models in it and how many of each are near. */
data class CarCategory(val title: String, val cars: List<Car>) {
    data class Car(
        val model: String,
        val imageUrl: String,
        val count: Int,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val imageBgColor: String?,
    )
}

/** The map's centre as the categories request takes it; none is known before the map set one. */
fun DalroDexLatLng?.toMapPoint(): DalroDexLatLng = requireNotNull(this) { "map center is unknown" }
