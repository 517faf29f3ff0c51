// Stand-in for the document-check SDK's public country picker type (not in the tree, served by no
// registry): the country entries that its pickers show, and the picker that a host may replace.
package ru.fendatia.cbr.core.data.listener

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface CBRCountryPicker {
    /** A country by its code (e.g. "RUS") and its display name. */
    @Parcelize
    data class CountryItem(val code: String, val name: String) : Parcelable {
        companion object {
            /** Names by code become items, in the map's order. */
            fun fromMap(names: Map<String, String>): List<CountryItem> = names.map { (code, name) -> CountryItem(code, name) }
        }
    }

    /** Told the country that the user picked. */
    fun interface CBRCountryPickerCallBack {
        fun onCountryPicked(item: CountryItem)
    }

    /**
     * Shows [items] for the user to pick one; the pick goes to [callback] and, under [resultKey],
     * to the fragment result [requestKey].
     */
    fun pickCountry(
        context: Context,
        items: List<CountryItem>,
        callback: CBRCountryPickerCallBack?,
        requestKey: String?,
        resultKey: String?,
    )
}
