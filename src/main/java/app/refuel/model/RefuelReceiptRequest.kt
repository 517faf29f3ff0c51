/*
 * Models a refuel receipt submission as nested kotlinx.serialization data classes: user metadata
 * holding an order and coordinates, plus a nullable photo URL and a nullable QR string.
 */
package app.refuel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor's serial name, which serves as the type
 * discriminator only in polymorphic encoding, while the property-level SerialNames set the JSON
 * keys.
 */
@Serializable
@SerialName("dalrodex.today.data.refuel.network.model.RefuelReceiptRequest")
data class RefuelReceiptRequest(
    @SerialName("metainfo") val metaInfo: MetaInfo,
    @SerialName("photo_url") val photoUrl: String?,
    @SerialName("qr_code_string") val qrCode: String?,
) {
    /**
     * Holds the user's id, name and phone together with the order and the location, and every one
     * of these fields is required.
     */
    @Serializable
    @SerialName("dalrodex.today.data.refuel.network.model.RefuelReceiptRequest.MetaInfo")
    data class MetaInfo(
        @SerialName("user_id") val userId: String,
        @SerialName("user_name") val userName: String,
        @SerialName("phone") val phone: String,
        @SerialName("order_metainfo") val order: Order,
        @SerialName("user_coords") val userCoordinates: UserCoordinates,
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.refuel.network.model.RefuelReceiptRequest.MetaInfo.UserCoordinates")
        data class UserCoordinates(
            @SerialName("lat") val latitude: Double,
            @SerialName("lon") val longitude: Double,
        )

        @Serializable
        @SerialName("dalrodex.today.data.refuel.network.model.RefuelReceiptRequest.MetaInfo.Order")
        data class Order(
            @SerialName("order_id") val orderId: String,
            @SerialName("car_license_number") val carLicenseNumber: String,
            @SerialName("car_id") val carId: String,
            @SerialName("car_fuel_type") val carFuelType: String,
        )
    }
}
