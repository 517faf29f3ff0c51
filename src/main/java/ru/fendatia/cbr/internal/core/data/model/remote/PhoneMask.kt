package ru.fendatia.cbr.internal.core.data.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A country's phone code (e.g. "+7") and the mask of its numbers (e.g. "### ###-##-##"). */
@Parcelize
data class PhoneMask(val code: String, val mask: String?) : Parcelable {
    fun code(): String = code

    /** The code's digits without its "+" (e.g. "7"); null when it has none. */
    fun dialCode(): String? = code.removePrefix("+").takeIf { it.isNotEmpty() }

    /** The full number of [phone] as the server takes it: this country's code and its digits. */
    fun purify(phone: String): String = format(code, phone)

    companion object {
        /** The full number: the country code before the number's digits; blank when no number is given. */
        fun format(code: String?, phone: String): String {
            val digits = phone.filter(Char::isDigit)
            if (digits.isEmpty()) return ""
            return code.orEmpty() + digits
        }
    }
}
