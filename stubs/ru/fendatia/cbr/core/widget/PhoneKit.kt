// Stand-in for the phone kit's API (the phone-number input library that the document-check SDK
// bundles; not in the tree, served by no registry): the members the SDK's phone row calls.
package ru.fendatia.cbr.core.widget

import android.content.Context
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask

interface PhoneKit {
    /** The picked country; null before one is picked. */
    val country: CBRCountryPicker.CountryItem?

    /** The picked country's phone mask; null when it has none. */
    val mask: PhoneMask?

    /** Whether the typed number is a whole number for the picked country. */
    val isValid: Boolean

    fun attachToInput(
        phoneInputLayout: CBRFlaggedInputLayout,
        countries: List<CBRCountryPicker.CountryItem>,
        defaultCountry: CBRCountryPicker.CountryItem?
    )

    /** Stops listening to the input it was attached to. */
    fun detach(context: Context)
}
