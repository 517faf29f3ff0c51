/*
 * Checks the applicant form rules. FormItemRules.validate and validateOption return a FieldError
 * or null, ConditionParser splits a condition string into typed conditions, and
 * ExpressionEvaluator evaluates boolean text. The cases cover the required check running before
 * the field's rule; the digits, email, name and numeric-range rules; a choice that must match an
 * option key; and && taking precedence over ||.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantOption

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK needs no app of its own
class FormItemRulesTest {

    @Test
    fun requiredComesFirstThenTheFieldsRule() {
        val inn = ApplicantField(key = "inn", isRequired = true, rule = "digits")
        // A blank string counts as missing, so a required field gives REQUIRED before the digits
        // rule runs.
        assertEquals(FieldError.REQUIRED, FormItemRules.validate(inn, " "))
        assertEquals(FieldError.NOT_VALID, FormItemRules.validate(inn, "12a"))
        assertNull(FormItemRules.validate(inn, "123"))

        val email = ApplicantField(key = "email", rule = "email")
        // An empty optional field passes even though its rule is email.
        assertNull(FormItemRules.validate(email, ""))
        assertEquals(FieldError.NOT_VALID, FormItemRules.validate(email, "a@"))
        assertNull(FormItemRules.validate(email, "user@example.com"))

        val name = ApplicantField(key = "firstName", rule = "name")
        assertNull(FormItemRules.validate(name, "Anna Maria"))
        // The name rule accepts a space but rejects a hyphen.
        assertEquals(FieldError.NOT_VALID, FormItemRules.validate(name, "Anna-Maria"))

        val count = ApplicantField(key = "docs", rule = "range:1-3")
        // range:1-3 includes its upper bound: 3 passes and 4 does not.
        assertNull(FormItemRules.validate(count, "3"))
        assertEquals(FieldError.NOT_VALID, FormItemRules.validate(count, "4"))
    }

    @Test
    fun aChoiceMustBeOneOfTheOptions() {
        val state = ApplicantField(key = "state", isRequired = true)
        val options = listOf(ApplicantOption("MOW", "Moscow"), ApplicantOption("SPE", "Saint Petersburg"))
        assertEquals(FieldError.REQUIRED, FormItemRules.validateOption(state, null, options))
        // The value must be an option's key, not its title; Moscow is the title of MOW.
        assertEquals(FieldError.NOT_VALID, FormItemRules.validateOption(state, "Moscow", options))
        assertNull(FormItemRules.validateOption(state, "SPE", options))
        // With no options, any value passes.
        assertNull(FormItemRules.validateOption(state, "anything", emptyList()))
    }

    @Test
    fun conditionsAreParsedPerComponentAndEvaluatedWithAndBeforeOr() {
        // The string is split on && and ||. The != part gives a NotEqualCondition of section, item
        // and value, and the dotted name alone gives an ExistenceCondition. The part bad is
        // expected to yield no condition, leaving two.
        val conditions = ConditionParser.parse("personal.citizenship!=RUS&&personal.visa||bad")
        assertEquals(2, conditions.size)
        val notEqual = conditions[0] as Condition.NotEqualCondition
        assertEquals(listOf("personal", "citizenship", "RUS"),
            listOf(notEqual.sectionId, notEqual.itemId, notEqual.optionShouldNotBeEqualCheck))
        assertTrue(conditions[1] is Condition.ExistenceCondition)

        val evaluator = ExpressionEvaluator()
        // && binds tighter, so this reads as true || (false && false), which is true; the
        // parentheses below force (true || false) && false, which is false.
        assertTrue(evaluator.evaluate("true || false && false"))
        assertFalse(evaluator.evaluate("( true || false ) && false"))
        // An empty expression is expected to be false.
        assertFalse(evaluator.evaluate(""))
    }
}
