/*
 * Carries the state of one insurance's terms between Android components as a Parcelable. The id
 * and the checked mark always travel, while certificate, landing and rules may be null.
 * writeToParcel and TermsCreator must keep the same field order, because a Parcel holds values by
 * position only.
 */
package app.insurance

import android.os.Parcel
import android.os.Parcelable

class InsuranceTerms : Parcelable {
    val id: String
    val checked: Boolean
    val certificate: String?
    val landing: String?;
    val rules: String?;


    constructor(id: String, checked: Boolean, certificate: String?, landing: String?, rules: String?) {
        this.id = id
        this.checked = checked
        this.certificate = certificate
        this.landing = landing
        this.rules = rules
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order id, checked, certificate, landing, rules must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        dest.writeInt(if (checked) 1 else 0)
        dest.writeString(certificate)
        dest.writeString(landing)
        dest.writeString(rules)
    }

    class TermsCreator : Parcelable.Creator<InsuranceTerms> {
        override fun createFromParcel(source: Parcel): InsuranceTerms = InsuranceTerms(
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<out InsuranceTerms?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceTerms> = TermsCreator()
    }
}
