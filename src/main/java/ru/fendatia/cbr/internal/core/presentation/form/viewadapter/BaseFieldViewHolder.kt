/*
 * Binds a general form item to a base text field view, configuring input from the field's rule
 * each time it binds. A max-length rule installs a length filter. Any other rule strips stale
 * length filters. The rule's limit then sets the input type. Text changes report the value to the
 * callback. InputItem2 items also get their mask applied to the edit text.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import android.text.InputFilter
import ru.fendatia.cbr.core.widget.CBRTextInputEditText
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemRules

internal class BaseFieldViewHolder(
    itemView: CBRApplicantDataBaseFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem, CBRApplicantDataBaseFieldView>(itemView) {

    /**
     * Reassigned on every bind to the item this holder currently shows.
     */
    private var item: FormItem? = null

    override fun bindView(view: CBRApplicantDataBaseFieldView, item: FormItem, itemCount: Int) {
        this.item = item

        val field = item.applicantField
        val format = FormItemRules.formatOf(field)
        // Setting filters replaces any existing ones with this single length filter. When the rule
        // is not a max-length rule, any length filter left from an earlier item is removed.
        if (format is FieldRule.MaxLengthRule) {
            val filter = InputFilter.LengthFilter(format.maxLength)
            view.editText?.filters = arrayOf(filter)
        } else {
            // Only LengthFilter instances are dropped; any other filters on the edit text stay in
            // place.
            view.editText?.let { e -> e.filters = e.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() }
        }

        val limit = FormItemRules.formatLimit(field)
        // The value from formatLimit is assigned directly as the EditText input type, so it is
        // treated as InputType flags.
        view.editText?.inputType = limit

        // The listener captures this bind's item. onValueChanged fires on every edit, clearing
        // included. onTextEntered follows only when the new text is non-empty.
        view.setTextChangedCallback { text ->
            callback?.onValueChanged(item, FormValueHelper.readValue(view, item))
            if (!text.isNullOrEmpty()) {
                callback?.onTextEntered(item)
            }
        }
        if (item is FormItem.InputItem2) {
            val t = view.editText
            if (t is CBRTextInputEditText) {
                // The mask is set only when the edit text is a CBRTextInputEditText; other edit
                // text types are left unmasked.
                t.setMasksString(item.mask)
            }
        }
    }
}
