package carsharing.map

import java.util.Locale

/**
 * Represents the car types.
 *
 * @property value The string value of the car type
 * @property priority Priority of the car type
 * @property zIndex Z-index for rendering car markers on the map
 */
enum class CarType(
    val value: String,
    val priority: Int,
    val zIndex: Int,
) {
    /**
     * zIndex grows tenfold per type so higher-priority cars draw above lower ones, from 10 for
     * ECONOM up to 100_000 for RETRO.
     */
    ECONOM("econom", priority = 1, zIndex = 10),
    COMFORT("comfort", priority = 2, zIndex = 100),
    ELECTRO("electro", priority = 3, zIndex = 1_000),
    PREMIUM("premium", priority = 4, zIndex = 10_000),
    RETRO("retro", priority = 5, zIndex = 100_000);

    /**
     * Unknown, null or blank input maps to ECONOM, so callers never get an exception or null.
     */
    companion object {
        /**
         * Creates a CarType from a string value.
         *
         * @param carType The string representation of the car type
         * @return The corresponding CarType enum value, defaults to ECONOM if not found or invalid
         */
        fun fromCarType(carType: String?): CarType =
            when {
                // The case-insensitive check must pass before valueOf, otherwise valueOf would
                // throw; Locale.US keeps uppercase from changing letters under locale-specific
                // casing rules.
                carType.isNullOrBlank() || !CarType.entries.any {
                    it.value.equals(
                        carType,
                        ignoreCase = true
                    )
                } -> ECONOM

                else -> valueOf(carType.uppercase(Locale.US))
            }
    }
}
