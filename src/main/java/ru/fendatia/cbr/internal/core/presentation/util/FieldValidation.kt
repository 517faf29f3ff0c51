/*
 * Validates form input against an optional FieldRule and sets up an EditText to match it. isValid
 * decides pass or fail for each rule type. validationMessage turns that result and the required
 * flag into text from a caller-supplied map. applyInputConstraints and inputType set the field's
 * length filter or keyboard type.
 */
package ru.fendatia.cbr.internal.core.presentation.util

import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.presentation.screen.base.ScreenValidators

/**
 * A null rule or blank input always passes, so emptiness is left to the required check in
 * validationMessage. Input that does not parse as a number counts as 0.0: with a MinValueRule of
 * min 5, "abc" fails, and with a MaxValueRule of max 5 it passes.
 */
fun FieldRule?.isValid(input: String?): Boolean =
    this == null || input.isNullOrBlank() || when (this) {
        is FieldRule.PatternCheckRule -> ScreenValidators.validate(input)
        is FieldRule.ScreenCheckRule -> ScreenValidators.validate(input)
        is FieldRule.NameRule -> isLettersOnly(input)
        is FieldRule.DigitsRule -> TextUtils.isDigitsOnly(input)
        is FieldRule.MinLengthRule -> input.length >= min
        is FieldRule.MaxLengthRule -> input.length <= max
        is FieldRule.MinValueRule -> (input.toDoubleOrNull() ?: 0.0) >= min
        is FieldRule.MaxValueRule -> (input.toDoubleOrNull() ?: 0.0) <= max
        is FieldRule.DecimalRule -> validator.check(input.toDoubleOrNull())
        is FieldRule.RegexRule -> input.matches(Regex(pattern))
        is FieldRule.PhoneRule -> PhoneNumberUtils.isGlobalPhoneNumber(input)
        is FieldRule.OptionalRule -> true
    }

private fun isLettersOnly(name: String): Boolean =
    name.all { it.isLetter() || Character.isSpaceChar(it) }

/**
 * Required-and-blank is checked first, so it wins over the not-valid message. A missing key in
 * strings yields an empty string, the same result as valid input.
 */
fun FieldRule?.validationMessage(strings: Map<String, String>, input: String?, required: Boolean?): String {
    if (required == true && input.isNullOrBlank()) return strings["sns_quiestionnaire_field_isRequired"] ?: ""
    if (!isValid(input)) return strings["sns_quiestionnaire_field_isNotValid"] ?: ""
    return ""
}

/**
 * A MaxLengthRule only sets the length filter and leaves inputType unchanged. Any other rule
 * clears the filters, and inputType is changed only when inputType() is non-null; otherwise null
 * is returned.
 */
fun FieldRule?.applyInputConstraints(editText: EditText?): Unit? {
    if (this is FieldRule.MaxLengthRule) {
        editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        return Unit
    }
    editText?.filters = emptyArray<InputFilter>()
    return inputType()?.let { editText?.inputType = it }
}

fun FieldRule?.inputType(): Int? = when (this) {
    is FieldRule.DigitsRule -> InputType.TYPE_CLASS_NUMBER
    is FieldRule.DecimalRule,
    is FieldRule.MinValueRule,
    is FieldRule.MaxValueRule ->
        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    is FieldRule.PatternCheckRule,
    is FieldRule.ScreenCheckRule ->
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    is FieldRule.OptionalRule ->
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    else -> null
}
