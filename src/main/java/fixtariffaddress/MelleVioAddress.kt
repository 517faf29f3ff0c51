package fixtariffaddress

/** The address chosen for a fix-tariff trip. */
data class MelleVioAddress(
    val address: String,
    val lat: Double,
    val lon: Double,
)
