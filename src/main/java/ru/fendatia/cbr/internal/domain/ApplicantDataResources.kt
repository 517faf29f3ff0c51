/*
 * Holds the applicant, the app config and the lookup maps for the applicant data form; every field
 * defaults to null or empty, and countryStates nests one map inside another.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.model.Applicant

data class ApplicantDataResources(
    val applicant: Applicant? = null,
    val appConfig: AppConfig? = null,
    val genders: Map<String, String> = emptyMap(),
    val countries: Map<String, String> = emptyMap(),
    val countryStates: Map<String, Map<String, String>> = emptyMap(),
)
