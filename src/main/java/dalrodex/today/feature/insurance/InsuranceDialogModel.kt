/*
 * Carries the data for an insurance dialog: a title, a payload to submit, the linked text and two
 * button labels. It is made Parcelable by hand. writeToParcel and CREATOR must keep the same field
 * order because the parcel stores no field names: two strings, then the nested LinkedText, then
 * the button labels.
 */
package dalrodex.today.feature.insurance

import android.os.Parcel
import android.os.Parcelable

class InsuranceDialogModel(val title: String,
                           val submitPayload: String,
                           val textWithLinks: LinkedText,
                           val okButtonText: String,
                           val cancelButtonText: String): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(submitPayload)
        // The LinkedText is written inline with no class name, so it is read back directly through
        // LinkedText.CREATOR rather than through readParcelable.
        textWithLinks.writeToParcel(dest, flags)
        dest.writeString(okButtonText)
        dest.writeString(cancelButtonText)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InsuranceDialogModel> {
            override fun createFromParcel(src: Parcel) = InsuranceDialogModel(
                title = src.readString()!!,
                submitPayload = src.readString()!!,
                textWithLinks = LinkedText.CREATOR.createFromParcel(src),
                okButtonText = src.readString()!!,
                cancelButtonText = src.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<InsuranceDialogModel>(size)
        }
    }
}
