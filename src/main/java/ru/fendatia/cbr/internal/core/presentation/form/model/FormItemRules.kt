/*
 * Checks raw field values against an ApplicantField's required flag and its parsed FieldRule,
 * returning a FieldError, or null when the value passes.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.data.model.FieldType
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantOption
import ru.fendatia.cbr.internal.core.presentation.util.inputType
import ru.fendatia.cbr.internal.core.presentation.util.isValid

object FormItemRules {

	/**
	 * Falls back to 1 when the field has no rule.
	 */
	fun formatLimit(field: ApplicantField): Int =
		formatOf(field)?.inputType() ?: 1

	fun formatOf(field: ApplicantField): FieldRule? = FieldRule.parse(field.rule)

	fun fieldTypeOf(field: ApplicantField): FieldType = FieldType.parse(field.type)

	fun validateOption(
		field: ApplicantField,
		value: String?,
		options: List<ApplicantOption>
	): FieldError? {
		if (field.isRequired == true && (value.isNullOrBlank())) {
			return FieldError.REQUIRED
		}
		if (options.isNotEmpty() && !value.isNullOrBlank()) {
			// A non-blank value must equal the value of one option; with no options any value is
			// accepted.
			if (options.find { it.value == value } != null) {
				return null
			}
			return FieldError.NOT_VALID
		}
		return null
	}

	fun validate(field: ApplicantField, value: String?): FieldError? {
		// The required check runs first, so a required blank value reports REQUIRED without
		// consulting the rule.
		if (field.isRequired == true && value.isNullOrBlank()) {
			return FieldError.REQUIRED
		}
		return if (formatOf(field).isValid(value)) null else FieldError.NOT_VALID
	}
}
