/*
 * Display text for a tariff: a required primary title, with an optional secondary title and
 * subtitle.
 */
package app.tariff4

data class TariffPreview(
    val titlePrimary: String,
    val titleSecondary: String?,
    val subtitle: String?
)
