/*
 * Decides whether each kind of form item holds an acceptable value, turns failures into display
 * text and puts that text on the item. isValid and errorMessage read values through
 * FormValueProvider and delegate field rules to FormItemRules, and errorMessage reuses isValid for
 * choice and file items. Phone inputs read their country code through a synthetic LabelItem from
 * internalCountryCodeItem.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import ru.fendatia.cbr.core.widget.autocompletePhone.util.isPhoneDigitCountValid
import ru.fendatia.cbr.internal.core.data.model.FieldType
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.RangeBounds
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueProvider
import ru.fendatia.cbr.internal.core.presentation.util.isValid as isValidRule

object FormItemFactory {

	fun isValid(item: FormItem, value: FormValueProvider): Boolean = when (item) {
		is FormItem.TextAreaItem,
		is FormItem.InputItem2,
		is FormItem.ChoiceItem,
		is FormItem.DateItem,
		is FormItem.TimeItem,
		is FormItem.CountryFormItem -> {
			// validate returns null when the value passes both the required check and the field
			// rule.
			FormItemRules.validate(item.field, value.getValue(item)) == null
		}

		is FormItem.SelectionItem -> {
			val valueCode = value.getValue(item)
			// A field without options gets an empty list, which makes validateOption skip the
			// membership check.
			val optionsList = item.field.options ?: listOf()
			FormItemRules.validateOption(item.field, valueCode, optionsList) == null
		}

		is FormItem.InputItem -> {
			val code = value.getValue(internalCountryCodeItem(item))
			val phone = value.getValue(item).orEmpty()
			// The phone is combined with the country code read through the companion item, and the
			// rule is checked on that combined text.
			val result = PhoneMask.format(code, phone)
			var error: Any? = FormItemRules.validate(item.field, result)
			if (error == null) {
				// The digit count is checked only when the rule passed and the combined text is
				// not blank; the item itself is stored just as a non-null failure marker.
				if (!isPhoneDigitCountValid(phone)) {
					if (result.isNotBlank()) {
						error = item
					}
				}
			}

			val valueIsRequired = item.field.isRequired == true && result.isBlank()
			!(valueIsRequired || error != null)
		}

		is FormItem.RadioItem -> {
			val value = value.getValue(item)
			val valueIsRequired = value.isNullOrEmpty()
			// An empty or missing selection fails only when the field is required.
			val inputError = valueIsRequired && (item.field.isRequired == true)
			!inputError
		}

		is FormItem.MultiselectFormItem -> {
			val value = value.getValues(item)
			val valueIsRequired = value.isNullOrEmpty()
			val inputError = item.field.isRequired == true && valueIsRequired
			!inputError
		}

		is FormItem.FileFormItem -> {
			val isRequired = item.field.isRequired == true
			val doc = value.getValue(item)
			val inputError = isRequired && doc == null
			!inputError
		}

		is FormItem.FileListFormItem -> {
			val docs = value.getValues(item).orEmpty()
			val isFileMin = docs.isEmpty()
			// The document count is only checked against the format for multiple lists or non-empty lists with a required range
			val isReqMinCount = item.isMultiple || (!isFileMin && hasRequiredDocsRange(item))

			// The rule is applied to the document count as text, so three files are checked as
			// "3".
			val valString = docs.size.toString()
			val formatLimit = mappedItemFormat(item)

			isReqMinCount.not() || formatLimit.isValidRule(
				valString
			)
		}

		is FormItem.DividerItem,
		is FormItem.LabelItem,
		is FormItem.ConditionalFormItem,
		is FormItem.InfoItem,
		is FormItem.SpacerItem -> true
	}

	private fun mappedItemFormat(item: FormItem.FileListFormItem?) : FieldRule? {
		return item?.field?.let {
			// A field without a rule makes the whole function return null.
			val baseItemFormat = FormItemRules.formatOf(it) ?: return null
			// For multiple lists a maximum-only rule becomes a range from 1 to that maximum.
			if(baseItemFormat is FieldRule.MaxValueRule && item.isMultiple){
				return FieldRule.DecimalRule(
					RangeBounds(
						1.0,
						baseItemFormat.maxValue
					)
				)
			} else baseItemFormat
		}
	}

	private fun hasRequiredDocsRange(item: FormItem.FileListFormItem): Boolean {
		val format = FormItemRules.formatOf(item.field)
		if (format != null) {
			// The minimum is truncated to Int first, so a DecimalRule minimum of 0.5 becomes 0 and
			// does not count as required.
			val dcml = (format as? FieldRule.DecimalRule)?.bounds?.min?.toInt()?.let { min ->
				min > 0
			} ?: false

			val mint = (format as? FieldRule.MinValueRule)?.minValue?.let { min -> min > 0 } ?: false

			if (dcml || mint) return true
		}
		return false
	}

	fun errorMessage(
		item: FormItem,
		strings: FormCallback.ValidationStrings?,
		value: FormValueProvider
	): String? {
		return when (item) {
			is FormItem.TextAreaItem,
			is FormItem.InputItem2,
			is FormItem.ChoiceItem,
			is FormItem.DateItem,
			is FormItem.TimeItem,
			is FormItem.CountryFormItem,
			is FormItem.SelectionItem -> {
				// SelectionItem is checked here with validate, not with the validateOption call
				// that isValid uses.
				val error = FormItemRules.validate(item.field, value.getValue(item))
				error?.let { errorText(it, strings) }
			}

			is FormItem.InputItem -> {
				val code = value.getValue(internalCountryCodeItem(item))
				val phone = value.getValue(item).orEmpty()
				val result = PhoneMask.format(code, phone)
				var error = FormItemRules.validate(item.field, result)
				// A failed digit count becomes NOT_VALID here whether or not the formatted text is
				// blank.
				if (error == null && !isPhoneDigitCountValid(phone)) {
					error = FieldError.NOT_VALID
					errorText(error, strings)
				} else error?.let {
					errorText(it, strings)
				}
			}

			is FormItem.MultiselectFormItem,
			is FormItem.RadioItem,
			is FormItem.FileFormItem,
			is FormItem.FileListFormItem -> {
				// Any isValid failure for these items, including a document count outside its
				// range, is reported as REQUIRED.
				val inputError = !isValid(item, value)
				inputError.takeIf { it }?.let {
					val error = FieldError.REQUIRED
					errorText(error, strings)
				}
			}

			is FormItem.DividerItem,
			is FormItem.LabelItem,
			is FormItem.ConditionalFormItem,
			is FormItem.InfoItem,
			is FormItem.SpacerItem
				-> null
		}
	}

	/**
	 * Items without an error property come back unchanged, so the error is dropped for them.
	 */
	fun withError(item: FormItem, error: CharSequence?): FormItem = when (item) {
		is FormItem.TextAreaItem -> item.copy(error = error)
		is FormItem.CountryFormItem -> item.copy(error = error)
		is FormItem.InputItem -> item.copy(error = error)
		is FormItem.ChoiceItem -> item.copy(error = error)
		is FormItem.InputItem2 -> item.copy(error = error)
		is FormItem.FileFormItem -> item.copy(error = error)
		is FormItem.FileListFormItem -> item.copy(error = error)
		is FormItem.SelectionItem -> item.copy(error = error)
		is FormItem.MultiselectFormItem -> item.copy(error = error)
		is FormItem.TimeItem -> item.copy(error = error)
		is FormItem.DateItem -> item.copy(error = error)
		is FormItem.RadioItem -> item.copy(error = error)
		is FormItem.DividerItem,
		is FormItem.LabelItem,
		is FormItem.ConditionalFormItem,
		is FormItem.InfoItem,
		is FormItem.SpacerItem
		-> item
	}

	/**
	 * A null strings holder gives null for every error.
	 */
	fun errorText(
		fieldError: FieldError,
		strings: FormCallback.ValidationStrings?
	): String? = when (fieldError) {
		FieldError.REQUIRED -> strings?.isRequired
		FieldError.NOT_VALID -> strings?.isNotValid
	}

	/**
	 * Builds a LabelItem that is passed to FormValueProvider.getValue above; its id is "internal."
	 * plus the input's id and its key is the field key plus ".countryCode".
	 */
	fun internalCountryCodeItem(item: FormItem.InputItem): FormItem = FormItem.LabelItem(
		id = "internal.${item.id}",
		field = ApplicantField(
			key = "${item.field.key}.countryCode",
			null,
			null,
			type = FieldType.text.name,
			false,
		)
	)

	/**
	 * Shares the id of internalCountryCodeItem for the same input and differs only by the
	 * ".countryPhoneCode" key suffix.
	 */
	fun internalCountryPhoneCodeItem(item: FormItem.InputItem): FormItem =
		FormItem.LabelItem(
			id = "internal.${item.id}",
			field = ApplicantField(
				key = "${item.field.key}.countryPhoneCode",
				null,
				null,
				type = FieldType.text.name,
				false,
			)
		)
}
