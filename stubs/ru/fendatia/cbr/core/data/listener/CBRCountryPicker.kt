// Stand-in for the document-check SDK's public country picker type (not in the tree, served by no
// registry): the country entries that its pickers show.
package ru.fendatia.cbr.core.data.listener

interface CBRCountryPicker {
    /** A country by its code (e.g. "RUS") and its display name. */
    data class CountryItem(val code: String, val name: String)
}
