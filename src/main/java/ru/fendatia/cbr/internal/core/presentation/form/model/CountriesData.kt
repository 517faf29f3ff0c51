/*
 * Parcelable holder pairing an optional string-keyed map of phone masks with a CountriesResponse,
 * so both travel together through Android parcels.
 */
package ru.fendatia.cbr.internal.core.presentation.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask
import ru.fendatia.cbr.internal.core.domain.CountriesResponse

@Parcelize
data class CountriesData(
	val phoneCountryCodeWithMasks: Map<String, PhoneMask>?,
	val countriesData: CountriesResponse
) : Parcelable
