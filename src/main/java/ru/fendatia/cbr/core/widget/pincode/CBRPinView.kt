package ru.fendatia.cbr.core.widget.pincode

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The input of a one-time code: digits only, at most [pinLength]; once the code is complete the
 * listener is asked, and a code that it does not accept is cleared.
 */
class CBRPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    fun interface OnTextCompleteListener {
        /** True keeps the code; false clears it for another try. */
        fun onTextComplete(enteredText: String): Boolean
    }

    var pinLength: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    var onTextCompleteListener: OnTextCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                if (code.length == pinLength && onTextCompleteListener?.onTextComplete(code) == false) {
                    s?.clear()
                }
            }
        })
    }
}
