package ru.fendatia.cbr.core.widget

import android.content.Context
import android.view.LayoutInflater
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView

/** The plain form row: a label and a one-line text input that the user types into. */
internal class CBRApplicantDataFieldView(context: Context) : CBRApplicantDataBaseFieldView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cbr_layout_applicant_data_field, this, true)
        inputLayout = findViewById(R.id.cbr_editor_layout)
        onInitializationFinished()
    }

    /** The input layout is enabled and disabled together with this view. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputLayout?.isEnabled = enabled
    }
}
