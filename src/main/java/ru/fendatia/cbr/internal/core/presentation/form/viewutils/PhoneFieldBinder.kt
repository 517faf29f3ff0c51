/*
 * Fills a phone field's country and number from stored form values, validates the typed number,
 * and strips whitespace from the raw text. A stored number brings its separately stored country
 * code; with no number, only a default country is shown.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewutils

import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataPhoneFieldView
import ru.fendatia.cbr.internal.core.presentation.form.FormValueProvider
import ru.fendatia.cbr.internal.core.presentation.form.model.FieldError
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem.InputItem
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemFactory
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemRules

object PhoneFieldBinder {

    fun applyPhoneValue(
        view: CBRApplicantDataPhoneFieldView,
        item: InputItem,
        valueProvider: FormValueProvider
    ) {
        val dictionaryItems = item.countries().map { dict ->
            CBRCountryPicker.CountryItem(dict.key, dict.value)
        }
        // Without any country entries nothing is applied, so the view keeps its previous country
        // and number.
        if (dictionaryItems.isEmpty()) return

        val masks = item.phoneMasks()
        val defaultCountryCode = item.defaultCountry()
        val aValue = valueProvider.getValue(item) ?: ""

        val maskByCode = masks.entries
            .firstOrNull { (_, mask) -> aValue.contains("+${mask.dialCode() ?: "-1"}") }
            ?.key

        val defaultDictionaryItem = dictionaryItems
            .firstOrNull { it.code == maskByCode }
            ?: defaultCountryCode?.let { code -> dictionaryItems.firstOrNull { it.code == code } }

        if (aValue.isNotEmpty()) {
            // The selected country is read from a separate internal item derived from this one,
            // not parsed from the number.
            val code = valueProvider.getValue(FormItemFactory.internalCountryCodeItem(item))
            code?.let { selectedCode ->
                dictionaryItems.firstOrNull { it.code == selectedCode }?.let { view.country = it }
            }
            view.value = aValue
        } else {
            defaultDictionaryItem?.let { view.country = it }
        }
    }

    fun isPhoneValid(view: CBRApplicantDataPhoneFieldView, item: InputItem): Boolean {
        // A rule error wins; otherwise a number the view rejects counts as NOT_VALID, unless it is
        // blank.
        val errorCase = FormItemRules.validate(item.field(), view.purePhoneNumber)
            ?: FieldError.NOT_VALID.takeUnless { view.isValid || view.purePhoneNumber.isBlank() }

        // Valid only when a required field is not blank and no error was found; an optional blank
        // number passes.
        return item.required().takeIf { it && view.purePhoneNumber.isBlank() } == null
                && errorCase == null
    }

    fun stripWhitespace(view: CBRApplicantDataPhoneFieldView): String =
        view.value.filter { !it.isWhitespace() }
}
