/*
 * Checkout text; description and the additionalInfo list may each be null independently.
 */
package app.tariff4

data class Checkout(val title: String, val description: String?, val additionalInfo: List<AdditionalInfo>?)
