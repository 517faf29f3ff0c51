// Stand-in for the document-check SDK's document type (not in the tree, served by no registry):
// the server's name of a document step, e.g. "IDENTITY", written to parcels as its value.
package ru.fendatia.cbr.internal.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class DocumentType(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentType> {
            override fun createFromParcel(source: Parcel): DocumentType = DocumentType(source.readString().orEmpty())
            override fun newArray(size: Int): Array<DocumentType?> = arrayOfNulls(size)
        }
    }
}
