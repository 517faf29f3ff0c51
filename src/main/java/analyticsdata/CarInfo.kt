package analyticsdata

/** The found car as the plate search reports it to analytics. */
data class CarInfo(val brand: String)
