/*
 * Models one comparison parsed from a condition string: the section and item ids of the field it
 * refers to, plus the raw component text that ConditionChecker later replaces with the
 * comparison's result. The three subclasses stand for a presence check, an equality check and an
 * inequality check against an option text. Each subclass overrides all three properties with its
 * own constructor values.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

sealed class Condition(
    private val conditionalPartValue: String, private val sectionIdValue: String,
    private val itemIdValue: String
) {
    open val conditionalPart: String
        get() = conditionalPartValue
    open val itemId: String
        get() = itemIdValue
    open val sectionId: String
        get() = sectionIdValue

    class ExistenceCondition(
        override val conditionalPart: String,
        override val sectionId: String,
        override val itemId: String
    ) :
        Condition(conditionalPart, itemId, sectionId)

    class EqualCondition(
        override val conditionalPart: String,
        override val sectionId: String, override val itemId: String,
        val optionShouldBeEqualCheck: String
    ) :
        Condition(conditionalPart, itemId, sectionId)

    class NotEqualCondition(
        override val conditionalPart: String, override val sectionId: String,
        override val itemId: String, val optionShouldNotBeEqualCheck: String
    ) :
        Condition(conditionalPart, itemId, sectionId)
}
