package ru.fendatia.cbr.core.widget.applicantData

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.CBRFlaggedInputLayout

/** The phone row: a label and the phone kit's input, which shows the country's code. */
class CBRApplicantDataPhoneFieldView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    val phoneInputLayout = CBRFlaggedInputLayout(context)

    /** Turns the typed text into the number the server takes; the phone kit sets it. */
    var phoneNumberPurifier: ((String) -> String)? = null

    /** Whether the typed number is whole; unset for optional rows. */
    var phoneNumberValidator: (() -> Boolean)? = null

    /** Run by [clear], before the row shows another item. */
    var onClear: (() -> Unit)? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.cbr_label })
            addView(phoneInputLayout)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputLayout = phoneInputLayout
        onInitializationFinished()
    }

    val purePhoneNumber: String
        get() {
            val text = editText?.text?.toString().orEmpty()
            return phoneNumberPurifier?.invoke(text) ?: text
        }

    val isValid: Boolean
        get() = phoneNumberValidator?.invoke() ?: true

    /** The picked country; the phone kit attached to the input follows it. */
    var country: CBRCountryPicker.CountryItem?
        get() = phoneInputLayout.country
        set(value) {
            phoneInputLayout.country = value
        }

    /** The typed number as shown. */
    var value: String
        get() = editText?.text?.toString().orEmpty()
        set(value) {
            editText?.setText(value)
        }

    fun clear() {
        onClear?.invoke()
        onClear = null
        phoneNumberPurifier = null
        phoneNumberValidator = null
        editText?.text = null
    }
}
