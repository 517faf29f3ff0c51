/*
 * A country row built on the read-only input row. Setting country writes the country's name into
 * the input and then passes the country to the callback set with setOnCountrySelectedCallback.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.annotation.SuppressLint
import android.content.Context
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker

/** A form row for a country: it shows the picked country's name. */
@SuppressLint("ViewConstructor")
class CBRApplicantDataSelectionCountryFieldView(context: Context) : CBRApplicantDataInputFieldView(context) {

    private var items: List<CBRCountryPicker.CountryItem> = emptyList()
    private var onCountrySelected: ((CBRCountryPicker.CountryItem) -> Unit)? = null

    /**
     * Reads and writes the input's text directly; setting it leaves country unchanged.
     */
    var value: String
        get() = shownText?.toString().orEmpty()
        set(value) {
            shownText = value
        }

    /** The picked country; picking one tells the row's callback. */
    var country: CBRCountryPicker.CountryItem? = null
        set(value) {
            field = value
            this.value = value?.name.orEmpty()
            // A null country empties the text without calling the callback. Every non-null set
            // calls it, even for the same country again.
            value?.let { onCountrySelected?.invoke(it) }
        }

    fun setItems(items: List<CBRCountryPicker.CountryItem>) {
        this.items = items
    }

    fun setOnCountrySelectedCallback(callback: (CBRCountryPicker.CountryItem) -> Unit) {
        // Set this before country is assigned, or that pick goes unreported.
        onCountrySelected = callback
    }
}
