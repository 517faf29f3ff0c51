package app.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country the passport can be from, with the documents asked of its citizens. Parcelable, as the
 * country list hands the pick back in a fragment result.
 */
@Parcelize
data class Country(
    val name: String,
    val documents: List<Document>,
    val countryId: String,
    val countryCode: String,
) : Parcelable {

    @Parcelize
    data class Document(val name: String, val imgUrl: String) : Parcelable
}
