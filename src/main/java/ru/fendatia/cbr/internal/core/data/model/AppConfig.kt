package ru.fendatia.cbr.internal.core.data.model

/** The SDK configuration that the server sends for a flow. */
data class AppConfig(
    val id: String,
    val title: String? = null,
)
