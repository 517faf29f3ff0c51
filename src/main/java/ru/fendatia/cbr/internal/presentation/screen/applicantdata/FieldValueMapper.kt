/*
 * Adapts a map of raw strings into a function that looks values up by field name.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import ru.fendatia.cbr.internal.core.data.model.FieldName

internal class FieldValueMapper(
    private val values: Map<String, String>
): (FieldName) -> String? {
    /**
     * Uses name.value as the key and yields null when the map has no entry for it.
     */
    override fun invoke(name: FieldName): String? = values[name.value]
}
