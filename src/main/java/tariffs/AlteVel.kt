/*
 * Holds the details of a tariff package offer and passes them between Android components as a
 * Parcelable. fromResponse builds an instance from an API response, writeToParcel flattens every
 * field into a Parcel in a fixed order, and CREATOR reads the same sequence back into a new
 * object. The writer and reader form a pair: each nullable object goes out as a 0 or 1 flag,
 * followed by its data only when the flag is 1, and each list adds its size before its items. A
 * field added, removed or reordered on one side must change on the other side the same way, or
 * every later read lands on the wrong bytes.
 */
package tariffs

import android.os.Parcel
import android.os.Parcelable
import app.badge.TextBlock
import app.common.toggle.SwitchState
import insurance.Insurance
import kotlinx.parcelize.parcelableCreator
import app.tariff5.ParkingCost
import app.tariff5.Tariff
import com.google.gson.annotations.SerializedName
import reputation.ui2.Reputation
import dalrodex.today.api.response.InsuranceHint
import dalrodex.today.api.response.AlteVelResponse

/**
 * fromResponse never sets id, so it is null unless a caller passes it to the constructor; it is
 * still written and restored with the other fields.
 */
class AlteVel(
    private val id: String?,
    val packageName: String?,
    val amount: Int,
    val duration: Int,
    val tariffPackageRuleTop: String?,
    val tariffPackageRuleBottom: String?,
    val tariff: Tariff,
    val hasTransferModeExists: Boolean,
    val check: ParkingCost?,
    val divider: Int,
    val symbol: String?,
    val isTravel: Boolean,
    val endOfTime: TextBlock?,
    val importantToRemember: TextBlock?,
    @SerializedName("auto_renewal")
    val autoRenewal: SwitchState,
    val reputation: Reputation?,
    val activeOrderInsurances: List<Insurance>?,
    val tariffPackages: List<TariffPackage>?,
    val insuranceHint: InsuranceHint?
) : Parcelable {
    /**
     * Returns 0, the value that marks no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order. Strings go through writeString, which accepts null, and
     * booleans are stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeInt(amount)
        parcel.writeInt(duration)
        parcel.writeString(tariffPackageRuleTop)
        parcel.writeString(tariffPackageRuleBottom)
        // tariff is non-null, so it is written with no presence flag, and the reader calls the
        // Tariff creator unconditionally.
        tariff.writeToParcel(parcel, i)
        parcel.writeInt(if (hasTransferModeExists) 1 else 0)
        // Nullable objects get a presence flag: a lone 0 for null, or 1 followed by the object's
        // own data.
        if (check == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            check.writeToParcel(parcel, i)
        }
        parcel.writeInt(divider)
        parcel.writeString(symbol)
        parcel.writeInt(if (isTravel) 1 else 0)
        if (endOfTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            endOfTime.writeToParcel(parcel, i)
        }
        if (importantToRemember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            importantToRemember.writeToParcel(parcel, i)
        }
        // The enum is stored by constant name, and the reader passes it to SwitchState.valueOf, so
        // the name must match a constant there.
        parcel.writeString(autoRenewal.name)
        if (reputation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reputation.writeToParcel(parcel, i)
        }
        // Lists are written as flag, size, then each element. Two insurances give 1, 2 and two
        // insurance records, an empty list gives 1, 0, and null gives just 0, so the reader can
        // tell an empty list from null.
        if (activeOrderInsurances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activeOrderInsurances.size)
            for (insurance in activeOrderInsurances) {
                insurance.writeToParcel(parcel, i)
            }
        }
        if (tariffPackages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tariffPackages.size)
            for (value in tariffPackages) {
                value.writeToParcel(parcel, i)
            }
        }
        if (insuranceHint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            insuranceHint.writeToParcel(parcel, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlteVel> = object : Parcelable.Creator<AlteVel> {
            // Reads values in exactly the order writeToParcel wrote them; a missing or extra read
            // shifts every field after it.
            override fun createFromParcel(parcel: Parcel): AlteVel {
                val id = parcel.readString()
                val packageName = parcel.readString()
                val amount = parcel.readInt()
                val duration = parcel.readInt()
                val ruleTop = parcel.readString()
                val ruleBottom = parcel.readString()
                // The Tariff creator is looked up through parcelableCreator rather than named
                // directly. It consumes the bytes that tariff.writeToParcel produced.
                val tariff: Tariff = parcelableCreator<Tariff>().createFromParcel(parcel)
                // Any nonzero int counts as true, which matches the 1 or 0 written for booleans.
                val hasTransferModeExists = parcel.readInt() != 0
                val check: ParkingCost? =
                    if (parcel.readInt() == 0) null else ParkingCost.CREATOR.createFromParcel(parcel)
                val divider = parcel.readInt()
                val symbol = parcel.readString()
                val isTravel = parcel.readInt() != 0
                // endOfTime is still read before importantToRemember because it was written first;
                // only the declaration of importantToRemember comes earlier.
                var importantToRemember: TextBlock? = null
                val endOfTime: TextBlock? =
                    if (parcel.readInt() == 0) null else TextBlock.CREATOR.createFromParcel(parcel)
                if (parcel.readInt() != 0) {
                    importantToRemember = TextBlock.CREATOR.createFromParcel(parcel)
                }
                // readString is asserted non-null with !!, and valueOf throws on an unknown name,
                // so a bad value here fails the whole read rather than falling back to a default.
                val autoRenewal: SwitchState =
                    SwitchState.valueOf(parcel.readString()!!)
                val reputation: Reputation? =
                    if (parcel.readInt() == 0) null else Reputation.CREATOR.createFromParcel(parcel)
                var insurances: ArrayList<Insurance>? = null
                if (parcel.readInt() != 0) {
                    val insuranceCount = parcel.readInt()
                    // The list is pre-sized with the count that writeToParcel wrote, then filled
                    // by reading exactly that many records.
                    insurances = ArrayList<Insurance>(insuranceCount)
                    for (i in 0 until insuranceCount) {
                        insurances.add(Insurance.CREATOR.createFromParcel(parcel))
                    }
                }
                var packages: ArrayList<TariffPackage>? = null
                if (parcel.readInt() != 0) {
                    val packageCount = parcel.readInt()
                    packages = ArrayList<TariffPackage>(packageCount)
                    for (j in 0 until packageCount) {
                        packages.add(TariffPackage.CREATOR.createFromParcel(parcel))
                    }
                }
                val insuranceHint: InsuranceHint? = if (parcel.readInt() != 0) {
                    InsuranceHint.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return AlteVel(
                    id,
                    packageName,
                    amount,
                    duration,
                    ruleTop,
                    ruleBottom,
                    tariff,
                    hasTransferModeExists,
                    check,
                    divider,
                    symbol,
                    isTravel,
                    endOfTime,
                    importantToRemember,
                    autoRenewal,
                    reputation,
                    insurances,
                    packages,
                    insuranceHint
                )
            }

            // Gives the Parcelable framework an array of the requested size with every slot null.
            override fun newArray(i: Int): Array<AlteVel?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * Maps an API response field by field. amount takes the package price from the response's
         * check, which is also kept whole as check, and the raw autoRenewal value is converted
         * through SwitchState.fromValue.
         */
        @JvmStatic
        fun fromResponse(data: AlteVelResponse): AlteVel {
            return AlteVel(
                id = null,
                packageName = data.tariffName,
                amount = data.check.tariffPackagePrice,
                duration = data.tariffPackageDuration,
                tariffPackageRuleTop = data.tariffPackageRuleTop,
                tariffPackageRuleBottom = data.tariffPackageRuleBottom,
                tariff = data.tariff,
                hasTransferModeExists = data.isTransferModeExists,
                check = data.check,
                divider = data.currencyDivider,
                symbol = data.currencySymbol,
                isTravel = data.isTravelAvailable,
                endOfTime = data.tariffPackageEndOfTime,
                importantToRemember = data.tariffPackageImportantToRemember,
                autoRenewal = SwitchState.fromValue(data.autoRenewal),
                reputation = data.reputation,
                activeOrderInsurances = data.insurances,
                tariffPackages = data.tariffPackages,
                insuranceHint = data.insuranceHint
            )
        }
    }
}
