/*
 * Builds a multi-line text entry field for applicant data. The init block inflates a layout chosen
 * by a style attribute, sets the editor to multi-line plain text and stores the text input layout
 * in the inherited inputLayout. Any edit clears a shown error, so an error set elsewhere stays
 * visible only until the user types. onInitializationFinished runs last, after the views exist and
 * the listener is attached.
 */
package ru.fendatia.cbr.core.widget.applicantData

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.common.set

internal class CBRApplicantDataTextAreaFieldView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_applicantDataTextAreaFieldViewStyle,
    defStyleRes: Int = R.style.Widget_CBRApplicantDataTextAreaFieldView
) : CBRApplicantDataBaseFieldView(context, attrs, defStyleAttr) {

    /**
     * Reads as empty text rather than null when the label view is absent.
     */
    override var label: CharSequence?
        get() = tvLabel?.text ?: ""
        set(value) {
            tvLabel?.set(value)
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CBRApplicantDataTextAreaFieldView, defStyleAttr, defStyleRes).run {
            // Falls back to the default text area layout when the style gives no layout, so a
            // replacement layout must still provide the editor and editor layout ids looked up
            // below.
            val viewId = getResourceId(
                R.styleable.CBRApplicantDataTextAreaFieldView_cbr_applicantDataTextAreaFieldLayout,
                R.layout.cbr_layout_applicant_data_text_area_field,
            )

            LayoutInflater.from(context).inflate(viewId, this@CBRApplicantDataTextAreaFieldView, true)

            recycle()
        }

        val hiddenEditor = findViewById<TextInputEditText>(R.id.cbr_editor)
        // Plain text that may span lines.
        hiddenEditor?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        inputLayout = findViewById(R.id.cbr_editor_layout)
        // With the hint off, the layout draws no floating hint above the text.
        inputLayout?.isHintEnabled = false
        inputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the message and then turning error mode off removes both the text and
                // the space reserved for it.
                inputLayout?.error = null
                inputLayout?.isErrorEnabled = false
            }
        })

        onInitializationFinished()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Passes the state on to the text input layout so the editor follows this view's enabled
        // state.
        inputLayout?.isEnabled = enabled
    }
}
