package ru.fendatia.cbr.core.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text input that can type its text through a mask: each '#' of the mask takes one letter or
 * digit that the user types, the other characters of the mask are put in by themselves.
 */
class CBRTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    private var mask: String? = null
    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val mask = mask ?: return
                if (formatting || s == null) return
                val masked = applyMask(mask, s.toString())
                if (masked != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, masked)
                    formatting = false
                }
            }
        })
    }

    /** Sets the mask, e.g. "### ###-##-##"; a null or blank mask leaves the text as typed. */
    fun setMasksString(mask: String?) {
        this.mask = mask?.takeIf { it.isNotBlank() }
        text?.let { setText(it.toString()) }
    }

    companion object {
        fun applyMask(mask: String, input: String): String {
            val chars = input.filter(Char::isLetterOrDigit)
            val out = StringBuilder()
            var next = 0
            for (m in mask) {
                if (next >= chars.length) break
                if (m == '#') out.append(chars[next++]) else out.append(m)
            }
            return out.toString()
        }
    }
}
