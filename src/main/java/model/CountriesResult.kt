package model

import kotlinx.serialization.Serializable

/** The phone sign-in's countries: the ones the service works in first, then all others. */
@Serializable
class CountriesResult(
    val countries: List<Country> = emptyList(),
    val ourCountries: List<Country> = emptyList(),
)
