package offer

/** The last offer the rider was shown, booked with when no other offer is given. */
interface OfferRepository {
    suspend fun fetchLastOfferId(): String?

    suspend fun saveLastOfferId(offerId: String)
}
