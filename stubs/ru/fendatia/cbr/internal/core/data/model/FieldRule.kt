// Stand-in for the document-check SDK's field validation rules (not in the tree, served by no
// registry). A rule is written "name" or "name:argument", e.g. "digits", "maxLength:10",
// "range:1-5", "regex:[A-Z]+"; FieldValidation.kt applies them.
package ru.fendatia.cbr.internal.core.data.model

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.RangeBounds

sealed class FieldRule {
    object PatternCheckRule : FieldRule()
    object ScreenCheckRule : FieldRule()
    object NameRule : FieldRule()
    object DigitsRule : FieldRule()
    object PhoneRule : FieldRule()
    object OptionalRule : FieldRule()
    data class MinLengthRule(val min: Int) : FieldRule()
    data class MaxLengthRule(val max: Int) : FieldRule() {
        val maxLength: Int get() = max
    }
    data class MinValueRule(val min: Double) : FieldRule() {
        val minValue: Double get() = min
    }
    data class MaxValueRule(val max: Double) : FieldRule() {
        val maxValue: Double get() = max
    }
    data class DecimalRule(val bounds: RangeBounds) : FieldRule() {
        val validator: RangeBounds get() = bounds
    }
    data class RegexRule(val pattern: String) : FieldRule()

    companion object {
        /** Null for a missing rule, an unknown name or an argument that does not parse. */
        fun parse(rule: String?): FieldRule? {
            if (rule.isNullOrBlank()) return null
            val name = rule.substringBefore(':').trim()
            val arg = rule.substringAfter(':', "").trim()
            return when (name) {
                "email" -> PatternCheckRule
                "screen" -> ScreenCheckRule
                "name" -> NameRule
                "digits" -> DigitsRule
                "phone" -> PhoneRule
                "optional" -> OptionalRule
                "minLength" -> arg.toIntOrNull()?.let { MinLengthRule(it) }
                "maxLength" -> arg.toIntOrNull()?.let { MaxLengthRule(it) }
                "min" -> arg.toDoubleOrNull()?.let { MinValueRule(it) }
                "max" -> arg.toDoubleOrNull()?.let { MaxValueRule(it) }
                "range" -> {
                    val min = arg.substringBefore('-').toDoubleOrNull()
                    val max = arg.substringAfter('-', "").toDoubleOrNull()
                    if (min != null && max != null) DecimalRule(RangeBounds(min, max)) else null
                }
                "regex" -> arg.takeIf { it.isNotEmpty() }?.let { RegexRule(it) }
                else -> null
            }
        }

        fun fromKey(key: String): FieldRule? = parse(key)
    }
}
