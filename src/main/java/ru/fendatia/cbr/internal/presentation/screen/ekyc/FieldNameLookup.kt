/*
 * Reads the view model's fieldValues by the name's value and returns null for an absent key.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.core.data.model.FieldName

internal class FieldNameLookup(
    private val viewModel: CBREkycViewModel
) : (FieldName) -> String? {
    override fun invoke(name: FieldName) = viewModel.fieldValues[name.value]
}
