/*
 * Splits a condition string on || and && and turns each piece into a Condition for the field it
 * refers to. Each piece is sorted by its operator: != first, then =, otherwise a presence check.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.FieldReferenceParser

object ConditionParser {
    @JvmStatic
    fun parse(condition: String?): List<Condition> {
        val conditions = mutableListOf<Condition>()
        // A null condition gives an empty list. split does not trim, so each component keeps its
        // surrounding spaces, and ConditionChecker matches that exact text when it substitutes
        // results.
        condition?.split(Logic.OR.rawValue, Logic.AND.rawValue)?.let { components ->
            for (component in components) {
                val result = when {
                    // != must be tested before =, because every != component also contains =.
                    component.contains("!=") -> {
                        // The option text after the operator is kept untrimmed, and
                        // ConditionChecker trims it before comparing.
                        val parts = component.split("!=")
                        FieldReferenceParser.parse(parts[0], ".")?.let { ref ->
                            Condition.NotEqualCondition(
                                conditionalPart = component,
                                sectionId = ref.sectionId.trim(),
                                itemId = ref.itemId.trim(),
                                optionShouldNotBeEqualCheck = parts[1]
                            )
                        }
                    }
                    component.contains("=") -> {
                        val parts = component.split("=")
                        FieldReferenceParser.parse(parts[0], ".")?.let { ref ->
                            Condition.EqualCondition(
                                conditionalPart = component,
                                sectionId = ref.sectionId.trim(),
                                itemId = ref.itemId.trim(),
                                optionShouldBeEqualCheck = parts[1]
                            )
                        }
                    }
                    else -> {
                        FieldReferenceParser.parse(component, ".")?.let { ref ->
                            Condition.ExistenceCondition(
                                conditionalPart = component,
                                sectionId = ref.sectionId.trim(),
                                itemId = ref.itemId.trim()
                            )
                        }
                    }
                }
                // A component whose field reference FieldReferenceParser returns null for is
                // dropped here, so its text stays unreplaced in the checker.
                result?.let { conditions.add(it) }
            }
        }
        return conditions.toList()
    }
}
