/*
 * Holds a required title and description pair; neither field may be null.
 */
package app.tariff4

data class AdditionalInfo(val title: String, val description: String)
