/*
 * Works out which form fields and sections are marked illegal by their conditions, reading the
 * current answers from a FormValueCache. findIllegalFields walks the conditional items. Through
 * evaluateConditions, it parses each condition with ConditionParser, puts each comparison's true
 * or false result in place of its text, and gives the result to a shared ExpressionEvaluator. The
 * two illegal sets fill up while the loop runs, and later evaluations read them, so the order of
 * items in the list can change the result.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import ru.fendatia.cbr.internal.core.presentation.form.FieldId
import ru.fendatia.cbr.internal.core.presentation.form.FormValueCache

object ConditionChecker {
    private val evaluator = ExpressionEvaluator()

    data class CheckResult(
        val illegalSectionIds: Set<String>,
        val illegalItemIds: Set<FieldId>
    )

    /**
     * If a conditional item's own condition fails, every item with an id in its section is marked,
     * and so is the section. If the condition holds, only those section items whose own condition
     * fails are marked. Items with a null id or section id are never added to illegalItemIds.
     */
    fun findIllegalFields(items: List<FormItem>, valueCache: FormValueCache): CheckResult {
        val illegalItemIds = mutableSetOf<FieldId>()
        val illegalSectionIds = mutableSetOf<String>()
        val conditionalItems = items.filterIsInstance<FormItem.ConditionalFormItem>()
        val filledItems = items.filter { it.item.id != null }
        val filledItemsBySection = filledItems.groupBy { it.sectionId }

        for (conditionalItem in conditionalItems) {
            // Null when no item with an id shares this section, and then nothing is marked for
            // this conditional item.
            val sectionItems = filledItemsBySection[conditionalItem.sectionId]

            if (evaluateConditions(conditionalItem, items, illegalSectionIds, illegalItemIds, valueCache)) {
                sectionItems?.forEach { item ->
                    if (!evaluateConditions(
                            item,
                            items,
                            illegalSectionIds,
                            illegalItemIds,
                            valueCache
                        )
                    ) {
                        if (item.sectionId != null && item.item.id != null) {
                            illegalItemIds += FieldId(
                                sectionId = item.sectionId,
                                itemId = item.item.id!!
                            )
                        }
                    }
                }
            } else {
                sectionItems?.forEach { item ->
                    if (item.sectionId != null && item.item.id != null) {
                        illegalItemIds += FieldId(sectionId = item.sectionId, itemId = item.item.id!!)
                    }
                    item.sectionId?.let { illegalSectionIds.add(it) }
                }
            }
        }

        return CheckResult(illegalSectionIds, illegalItemIds)
    }

    // Replaces every condition in the item's expression with its boolean result and evaluates the expression.
    private fun evaluateConditions(
        item: FormItem, items: List<FormItem>,
        illegalSectionIds: Set<String>, illegalItemIds: Set<FieldId>,
        valueCache: FormValueCache
    ): Boolean {
        // An item with no condition always counts as satisfied, so in the passing branch such
        // section items are never marked.
        if (item.condition.isNullOrEmpty()) return true

        var conditionalConditionExpression = item.condition
        val parserResult = ConditionParser.parse(item.condition)

        for (cond in parserResult) {
            // First match wins. When nothing matches, both value and values stay null, so an
            // existence check gives false.
            val item = findItem(items, cond.sectionId, cond.itemId)
            var value: String? = null
            var values: List<String>? = null
            if (item != null) {
                value = valueCache.getValue(item.sectionId ?: "", item.item.id ?: "")
                // A field that is already marked illegal, or whose section is, counts as
                // unanswered, so conditions on it act as if it were empty.
                if (value != null && (FieldId(cond.sectionId, cond.itemId) in illegalItemIds || cond.sectionId in illegalSectionIds)) {
                    value = null
                }
                values = valueCache.getValues(item.sectionId ?: "", item.item.id ?: "")
                // An empty list is treated like no list, so the cache's null and empty answers
                // behave the same.
                if (values != null && values.isEmpty()) values = null
                if (values != null && (FieldId(cond.sectionId, cond.itemId) in illegalItemIds || cond.sectionId in illegalSectionIds)) {
                    values = null
                }
            }

            // An existence check treats the text false as absent: a value of false with no list
            // gives false.
            val output = when (cond) {
                is Condition.EqualCondition -> {
                    val expected = cond.optionShouldBeEqualCheck.trim()
                    value == expected || values?.contains(expected) == true
                }
                is Condition.NotEqualCondition -> {
                    // True when there is no list and the single value differs, or when a list
                    // lacks the option. For example, values [a, b] with expected c gives true,
                    // while no list and value c gives false.
                    val expected = cond.optionShouldNotBeEqualCheck.trim()
                    (values?.isNotEmpty() != true && value != expected) || values?.contains(expected) == false
                }
                is Condition.ExistenceCondition -> {
                    (!value.isNullOrEmpty() && value != "false") || values?.isNotEmpty() == true
                }
            }
            // The untrimmed component text is swapped for its padded result. If A holds and B does
            // not, "A && B" has the parts "A " and " B", and becomes " true && false ".
            conditionalConditionExpression = conditionalConditionExpression?.replace(
                cond.conditionalPart,
                " $output "
            )
        }
        // Components that never became a Condition keep their original text in the expression
        // passed to the evaluator.
        return evaluator.evaluate(conditionalConditionExpression?.trim() ?: "true")
    }

    private fun findItem(items: List<FormItem>, sectionId: String, itemId: String): FormItem? {
        return items.firstOrNull { it.sectionId == sectionId && it.item.id == itemId }
    }
}
