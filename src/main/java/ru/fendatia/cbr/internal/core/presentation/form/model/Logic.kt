/*
 * Operator tokens that ConditionParser splits condition strings on.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

enum class Logic(val rawValue: String) {
    OR("||"),
    AND("&&"),
}
