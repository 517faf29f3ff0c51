package tariff.fixaddress.model

import android.os.Parcelable
import app.car.booking.Car
import kotlinx.parcelize.Parcelize
import reputation.ui2.Reputation

/** The car offered on the fix tariff, with the tariff's description, handed to the address sheet. */
@Parcelize
data class FixCarModel(
    val car: Car,
    val fixDescription: String,
    val riskReputation: Reputation?,
) : Parcelable
