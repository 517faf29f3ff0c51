package photos

/**
 * One of the car's last photos, by its address.
 */
data class CarPhoto(
    val url: String,
)
