// Stand-in for the phone kit (the phone-number input library that the document-check SDK bundles;
// not in the tree, served by no registry): it shows the picked country's dial code before the input,
// checks the typed number against the country's mask (one digit per '#') or, with no mask, the
// digit count a national number may have, and tells its listener after each change.
package ru.fendatia.cbr.core.widget.autocompletePhone

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.CBRFlaggedInputLayout
import ru.fendatia.cbr.core.widget.PhoneKit
import ru.fendatia.cbr.core.widget.autocompletePhone.util.isPhoneDigitCountValid
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask

class PhoneNumberKitV2(
    private val input: CBRFlaggedInputLayout,
    private val countries: Map<String, String>,
    private val phoneMasks: Map<String, PhoneMask>,
    private val validationListener: ValidationListener,
    /** Shown in the empty input. */
    private val initialValue: CharSequence?,
) : PhoneKit {

    /** The country that the input holds (picked here on attach, or set on the input later). */
    override val country: CBRCountryPicker.CountryItem?
        get() = (attached ?: input).country

    override val mask: PhoneMask?
        get() = country?.let { phoneMasks[it.code] }

    override val isValid: Boolean
        get() {
            val digits = number().count(Char::isDigit)
            val pattern = mask?.mask ?: return isPhoneDigitCountValid(number())
            return digits == pattern.count { it == '#' }
        }

    private var attached: CBRFlaggedInputLayout? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            validationListener.onValidate(isValid, number().isBlank())
        }
    }

    private fun number(): String = (attached ?: input).editText?.text?.toString().orEmpty()

    /** Picks [defaultCountry], else the first country that [countries] gives. */
    override fun attachToInput(
        phoneInputLayout: CBRFlaggedInputLayout,
        countries: List<CBRCountryPicker.CountryItem>,
        defaultCountry: CBRCountryPicker.CountryItem?
    ) {
        attached = phoneInputLayout
        phoneInputLayout.onCountryChanged = { phoneInputLayout.setFlag(mask?.code) }
        phoneInputLayout.country = defaultCountry ?: countries.firstOrNull()
            ?: this.countries.entries.firstOrNull()?.let { CBRCountryPicker.CountryItem(it.key, it.value) }
        phoneInputLayout.editText?.hint = initialValue
        phoneInputLayout.editText?.addTextChangedListener(watcher)
    }

    override fun detach(context: Context) {
        attached?.editText?.removeTextChangedListener(watcher)
        attached?.onCountryChanged = null
        attached = null
    }
}
