/*
 * Holds one fine record that Gson fills from JSON using the serialized names, and that Android can
 * pass between components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * PenaltyCreator reads them back in exactly that order, so any change must be made to both. Each
 * nullable enum or nested object is written after an int marker: 0 means null, 1 means the value
 * follows. Nested PenaltyOrder, PenaltyStatusInfo and PenaltyPayment values write themselves into
 * the same parcel and are read back by their own CREATORs.
 */
package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The total amount is accepted under either the "totalAmount" key or the "total_amount" key. The
 * other money values each have a single key.
 */
class Penalty(
    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("penalty_id")
    val penaltyId: String?,

    @SerializedName("penalty_type")
    val penaltyType: NoticeType?,

    @SerializedName("order")
    val order: PenaltyOrder?,

    @SerializedName("offence_date")
    val offenceDate: String?,

    @SerializedName("offence")
    val offence: String?,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("commission")
    val commission: Int,

    @SerializedName(value = "totalAmount", alternate = ["total_amount"])
    val totalAmount: Int,

    @SerializedName("can_be_payed")
    val canBePayed: Boolean,

    @SerializedName("can_be_disputed")
    val canBeDisputed: Boolean,

    @SerializedName("resolution_number")
    val resolutionNumber: String?,

    @SerializedName("status")
    val status: PenaltyStatusInfo?,

    @SerializedName("resolution_docs_link")
    val resolutionDocsLink: ArrayList<String>?,

    @SerializedName("payment")
    val payment: PenaltyPayment?,

    @SerializedName("bottomText")
    val bottomText: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Penalty> = PenaltyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdAt)
        dest.writeString(penaltyId)
        // The enum is stored by its constant name after a 1 marker. The creator reads the marker
        // first and only reads the name when the marker is not 0.
        if (penaltyType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(penaltyType.name)
        }
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The order's own fields go inline into this parcel right after the marker, with no
            // length prefix. Reading them must therefore consume exactly what PenaltyOrder writes,
            // or every later field shifts.
            order.writeToParcel(dest, flags)
        }
        dest.writeString(offenceDate)
        dest.writeString(offence)
        dest.writeInt(amount)
        dest.writeInt(commission)
        dest.writeInt(totalAmount)
        // Booleans are stored as ints. The reader treats any non-zero value as true.
        dest.writeInt(if (canBePayed) 1 else 0)
        dest.writeInt(if (canBeDisputed) 1 else 0)
        dest.writeString(resolutionNumber)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }

        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null, so null and empty lists stay distinct.
        dest.writeStringList(resolutionDocsLink)

        if (payment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payment.writeToParcel(dest, flags)
        }

        dest.writeString(bottomText)
    }

    class PenaltyCreator: Parcelable.Creator<Penalty> {
        override fun createFromParcel(parcel: Parcel): Penalty {
            // Kotlin evaluates named arguments in the order they appear at the call site. This
            // list therefore must follow the write order, regardless of the constructor's
            // parameter order.
            return Penalty(
                createdAt = parcel.readString(),
                penaltyId = parcel.readString(),
                penaltyType = if (parcel.readInt() == 0) null else NoticeType.valueOf(parcel.readString()!!),
                order = if (parcel.readInt() == 0) null else PenaltyOrder.CREATOR.createFromParcel(parcel),
                offenceDate = parcel.readString(),
                offence = parcel.readString(),
                amount = parcel.readInt(),
                commission = parcel.readInt(),
                totalAmount = parcel.readInt(),
                canBePayed = parcel.readInt() != 0,
                canBeDisputed = parcel.readInt() != 0,
                resolutionNumber = parcel.readString(),
                status = if (parcel.readInt() == 0) null else PenaltyStatusInfo.CREATOR.createFromParcel(parcel),
                resolutionDocsLink = parcel.createStringArrayList(),
                payment = if (parcel.readInt() == 0) null else PenaltyPayment.CREATOR.createFromParcel(parcel),
                bottomText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Penalty?> {
            return arrayOfNulls(size)
        }
    }
}
