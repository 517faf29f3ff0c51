package app.car.booking

/**
 * What the user asks for when booking a car: the car, where the user stands, and the chosen
 * package or offer.
 */
data class BookCarRequestModel(
    val carId: String,
    val latitude: Double?,
    val longitude: Double?,
    val tariffPackageId: String?,
    val offerId: String?,
    val fromRadar: Boolean,
)
