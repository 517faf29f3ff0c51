/*
 * Plain value holder for a refuel receipt: user, order and location details, plus optional photo
 * URL and QR code, with no parcel support or behaviour.
 */
package refuel

data class RefuelReceipt(
    val metaInfo: User,
    val photoUrl: String?,
    val qrCode: String?
) {

    class User(
        val userId: String,
        val userName: String,
        val phone: String,
        val order: Order,
        val userCoordinates: Coordinates
    ) {
        class Order(
            val orderId: String,
            val carLicenseNumber: String,
            val carId: String,
            val carFuelType: String
        )

        class Coordinates(
            val latitude: Double,
            val longitude: Double
        )
    }
}
