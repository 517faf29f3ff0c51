// Stand-in for the phone kit's input (the phone-number input library that the document-check SDK
// bundles; not in the tree, served by no registry): a text input whose start shows the picked
// country's dial code, and holds the picked country.
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.text.InputType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker

class CBRFlaggedInputLayout(context: Context) : TextInputLayout(context) {

    init {
        addView(TextInputEditText(getContext()).apply { inputType = InputType.TYPE_CLASS_PHONE })
    }

    /** The picked country; [onCountryChanged] hears each change (the attached phone kit). */
    var country: CBRCountryPicker.CountryItem? = null
        set(value) {
            field = value
            onCountryChanged?.invoke(value)
        }

    var onCountryChanged: ((CBRCountryPicker.CountryItem?) -> Unit)? = null

    /** Shows [code] (the picked country's dial code) before the number. */
    fun setFlag(code: String?) {
        prefixText = code
    }
}
