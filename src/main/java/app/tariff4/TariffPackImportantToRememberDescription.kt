/*
 * A title and text, plus an alternate discounted text.
 */
package app.tariff4

/**
 * Every field may be null.
 */
data class TariffPackImportantToRememberDescription(
    val title: String?,
    val text: String?,
    val discountedText: String?
)
