package ru.fendatia.cbr.core.widget.applicantData

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

/**
 * One row of the SDK's applicant data form: a label and, for input rows, the text input layout
 * that the subclass inflates.
 */
open class CBRApplicantDataBaseFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The input of this row; null for rows without one. */
    var inputLayout: TextInputLayout? = null

    protected val tvLabel: TextView?
        get() = findViewById(R.id.cbr_label)

    val editText: EditText?
        get() = inputLayout?.editText

    open var label: CharSequence?
        get() = tvLabel?.text
        set(value) {
            tvLabel?.text = value
        }

    /** The sample value shown under the input; the input's helper text. */
    fun setExample(example: CharSequence?) {
        inputLayout?.helperText = example
    }

    fun setHint(hint: CharSequence?) {
        editText?.hint = hint
    }

    /** Shows the validation [error] under the input; null clears it. */
    fun setError(error: CharSequence?) {
        inputLayout?.error = error
        inputLayout?.isErrorEnabled = error != null
    }

    /** Called with a link's address when the user taps a link in the row's texts. */
    open var onLinkClicked: ((String) -> Unit)? = null

    /** Called after each change of the row's text. */
    var textChangedCallback: (() -> Unit)? = null
    private var textCallback: ((CharSequence?) -> Unit)? = null

    /** Called with the row's text after each change. */
    fun setTextChangedCallback(callback: (CharSequence?) -> Unit) {
        textCallback = callback
    }

    /** The subclass calls this once its views are in place. */
    protected fun onInitializationFinished() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                textChangedCallback?.invoke()
                textCallback?.invoke(s)
            }
        })
        IconResolver.applyTheme()
    }
}
