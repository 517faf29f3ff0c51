/*
 * Turns a LocationItem into the matching form widget model, choosing the widget by the field's
 * name and building its remote field description from the item's texts. It returns null for any
 * other field name.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.internal.core.data.model.FieldName
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantOption
import ru.fendatia.cbr.internal.core.presentation.form.model.CountriesData
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

/**
 * Copies the key, texts and required flag into an ApplicantField. Title and hint become plain
 * strings or stay null.
 */
private fun LocationItem.toRemoteField() = ApplicantField(
    key = field.key,
    title = title?.toString(),
    hint = hint?.toString(),
    isRequired = field.isRequired,
    capitalization = "android_tetxt_cap_words"
)

internal fun LocationItem.createFormItem(
    countriesData: CountriesData,
    countryStates: Map<String, Map<String, String>>
): FormItem? {
    val remoteField = toRemoteField()
    val text = value?.toString()
    // Country, town and state pass true in the blank flag when the value is null or blank. The
    // other address parts always pass false.
    return when (field.fieldName) {
        // Falls back to an empty map when the selected country has no states.
        FieldName.country -> FormItem.CountryFormItem(
            "geo+poa",
            remoteField,
            countriesData.country.states ?: emptyMap<String, String>(),
            text,
            value.isNullOrBlank(),
            error
        )

        FieldName.town -> FormItem.TextFormItem(
            remoteField,
            "geo+poa",
            text,
            value.isNullOrBlank(),
            error
        )

        FieldName.street -> FormItem.TextFormItem(remoteField, "geo+poa", text, false, error)
        FieldName.subStreet -> FormItem.TextFormItem(remoteField, "geo+poa", text, false, error)
        FieldName.postCode -> FormItem.TextFormItem(remoteField, "geo+poa", text, false, error)
        FieldName.flatNumber -> FormItem.TextFormItem(remoteField, "geo+poa", text, false, error)
        FieldName.buildingNumber -> FormItem.TextFormItem(remoteField, "geo+poa", text, false, error)
        // Builds its own field keyed by the field name's value rather than field.key, with options
        // looked up by country code. For example, code US mapped to CA/California gives one
        // option, while an unknown or null code leaves entries null.
        FieldName.state -> FormItem.SelectionItem(
            ApplicantField(
                key = field.fieldName?.value,
                title = title?.toString(),
                hint = hint?.toString(),
                isRequired = field.isRequired,
                entries = countryStates[countriesData.country.code ?: ""]?.map {
                    ApplicantOption(it.key, it.value)
                }
            ),
            "geo+poa",
            text,
            value.isNullOrBlank(),
            error
        )

        else -> null
    }
}
