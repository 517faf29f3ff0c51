/*
 * A title and text pair that TariffPack uses for a section.
 */
package app.tariff4

/**
 * Either field may be null.
 */
data class TariffPackDescription(
    val title: String?,
    val text: String?,
)
