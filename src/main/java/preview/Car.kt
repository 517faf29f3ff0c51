package preview

import kotlin.time.Duration

/**
 * A car as the car-list analytics read it (`CarUiMapper.toCarModel`): its id, place, model, plate,
 * fuel and the walk to it.
 */
data class Car(
    val id: String,
    val location: Location,
    val info: Info,
    val fuel: Int,
    val walkTime: Duration,
) {
    data class Location(val lat: Double, val lon: Double)

    data class Info(val model: String?, val number: String?, val distance: Int)
}
