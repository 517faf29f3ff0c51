// Stand-in for the document-check SDK's countries answer (not in the tree, served by no registry):
// display names by country code, and the code selected for the applicant, if any.
package ru.fendatia.cbr.internal.core.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountriesResponse(
    private val names: Map<String, String>?,
    private val selected: String? = null,
) : Parcelable {
    fun countryNames(): Map<String, String>? = names
    fun selectedCode(): String? = selected
}
