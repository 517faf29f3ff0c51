/*
 * Carries an order summary across Android components as a Parcelable: tariff, transfer-mode flag,
 * reputation, active insurances, an insurance hint and a bottom text. writeToParcel writes the
 * fields in constructor order, and CREATOR reads them back in that same order, so both sides must
 * change together. Unlike AlteVel, tariff is nullable here and gets its own presence flag.
 */
package tariffs

import android.os.Parcel
import android.os.Parcelable
import insurance.Insurance
import kotlinx.parcelize.parcelableCreator
import app.tariff5.Tariff
import reputation.ui2.Reputation
import dalrodex.today.api.response.InsuranceHint

class OrderSummary(
    val tariff: Tariff?,
    val isTransferModeExists: Boolean,
    val reputation: Reputation?,
    val activeOrderInsurances: List<Insurance>?,
    val insuranceHint: InsuranceHint?,
    val bottomText: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null object is written as a single 0, and a present one as 1 followed by its data. The
     * insurance list adds its size after the flag, so null (0) and empty (1, 0) stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (tariff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tariff.writeToParcel(parcel, i)
        }
        parcel.writeInt(if (isTransferModeExists) 1 else 0)
        if (reputation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reputation.writeToParcel(parcel, i)
        }
        if (activeOrderInsurances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activeOrderInsurances.size)
            for (insurance in activeOrderInsurances) {
                insurance.writeToParcel(parcel, i)
            }
        }
        if (insuranceHint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            insuranceHint.writeToParcel(parcel, i)
        }
        // bottomText needs no flag because writeString already encodes null.
        parcel.writeString(bottomText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummary> = object : Parcelable.Creator<OrderSummary> {
            override fun createFromParcel(parcel: Parcel): OrderSummary {
                // The tariff flag decides whether the Tariff creator runs at all. Calling the
                // creator when the flag is 0 would consume bytes that belong to the next field.
                val tariffFlag = parcel.readInt()
                val tariff: Tariff? = if (tariffFlag == 0) null else parcelableCreator<Tariff>().createFromParcel(parcel)
                val transferModeExists = parcel.readInt() != 0
                val reputation: Reputation? =
                    if (parcel.readInt() == 0) null else Reputation.CREATOR.createFromParcel(parcel)
                var insurances: ArrayList<Insurance>? = null
                if (parcel.readInt() != 0) {
                    val insuranceCount = parcel.readInt()
                    insurances = ArrayList<Insurance>(insuranceCount)
                    for (i in 0 until insuranceCount) {
                        insurances.add(Insurance.CREATOR.createFromParcel(parcel))
                    }
                }
                val insuranceHint: InsuranceHint? = if (parcel.readInt() != 0) {
                    InsuranceHint.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // bottomText is read inside the constructor call as the last argument, which keeps
                // it the final read, just as it was the final write.
                return OrderSummary(
                    tariff,
                    transferModeExists,
                    reputation,
                    insurances,
                    insuranceHint,
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<OrderSummary?> {
                return arrayOfNulls(i)
            }
        }
    }
}
