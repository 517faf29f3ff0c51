package app.car.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A car as the app holds it, mapped from the server's car block; handed between screens in a Bundle.
 */
@Parcelize
data class Car(
    val info: CarInfo,
    val location: Location,
    val fuelInfo: FuelInfo,
    val transfer: TransferInfo,
    val actions: ActionInfo,
    val pointer: PointerInfo,
    val insurance: InsuranceInfo,
) : Parcelable {

    @Parcelize
    data class CarInfo(
        val carId: String?,
        val model: String?,
        val number: String?,
        val isElectric: Boolean,
        val powerReserve: Int,
        val hasTransponder: Boolean,
        val chargingLevel: Int,
        val tariffId: String,
        val doorsState: DoorsState,
        val imageSide: String?,
        val distance: Int,
    ) : Parcelable {
        enum class DoorsState { OPEN, CLOSED }
    }

    @Parcelize
    data class Location(val lat: Double?, val lon: Double?, val walkTime: Int) : Parcelable

    @Parcelize
    data class FuelInfo(val fuel: Int, val fuelType: String?, val fuelTankSide: String?) : Parcelable

    @Parcelize
    data class TransferInfo(
        val transferable: Boolean,
        val inTransfer: Boolean,
        val transferringAvailable: Boolean,
        val transferModeExists: Boolean,
    ) : Parcelable {
        /** The car stands where it must be transferred (the status panel's transfer row and button). */
        val isAvailable: Boolean get() = transferable

        /** The service confirmed the transfer. */
        val isConfirmed: Boolean get() = transferringAvailable

        /** The user asked for the transfer, which can still be cancelled. */
        val isRequested: Boolean get() = inTransfer
    }

    @Parcelize
    data class ActionInfo(
        val engineWarmUpAvailable: Boolean,
        val engineWarmUp: Boolean,
        val horn: Boolean,
        val flashLights: Boolean,
    ) : Parcelable

    @Parcelize
    data class PointerInfo(
        val pointerSimple: String?,
        val pointerSelect: String?,
        val pointerRent: String?,
        val markerType: String?,
    ) : Parcelable

    @Parcelize
    data class InsuranceInfo(val eOsagoLink: String?) : Parcelable
}
