/*
 * Holds a priced offer as plain nullable data with no behavior. Prices are kept as strings, the
 * finish area is a list of optional point lists, and the loyalty, availability and disclaimer
 * details are held in nested or sibling types.
 */
package app.tariff3

data class MelleVioFinalCost(
    val finishArea: List<List<FinishArea>?>?,
    val loyalty: Loyalty?,
    val offerId: String?,
    val originalPrice: String?,
    val price: String?,
    val originalSydeRexPrice: String?,
    val sydeRexPrice: String?,
    val orderAvailability: OrderAvailability?,
    val isochroneColor: String?,
    val disclaimer: Disclaimer?,
) {
    /**
     * Unlike EndPosition, either coordinate here may be null.
     */
    data class FinishArea(
        val lat: Double?,
        val lon: Double?
    )

    data class Loyalty(
        val driveBonusesState: String?,
        val driveBonusesWillBeAdded: Int?,
        val maxDriveBonusesPercentage: Int?,
        val maxSyrovelPercentage: Int?,
        val syrovelWillBeAdded: Int?,
        val cashbackIcon: String?
    )

    data class Disclaimer(
        val disclaimerText: String?,
        val backgroundColor: String?
    )
}
