package ru.fendatia.cbr.internal.core.data.model

/** The SDK configuration that the server sends for a flow. */
data class AppConfig(
    val id: String,
    val title: String? = null,
    /** The document types accepted per country code, e.g. "RUS" to ["PASSPORT", "DRIVERS"]. */
    val countryDocuments: Map<String, List<String>>? = null,
)
