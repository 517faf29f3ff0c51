/*
 * Reads fieldValues by the raw key and returns an empty string when the key is absent.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

internal class FieldValueLookup(
    private val viewModel: CBREkycViewModel
) : (String) -> String {
    override fun invoke(key: String) = viewModel.fieldValues[key].orEmpty()
}
