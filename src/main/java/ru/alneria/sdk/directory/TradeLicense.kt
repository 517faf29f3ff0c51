/*
 * Groups a trade license's type, license, legal form and end date, all kept as strings.
 */
package ru.alneria.sdk.directory

data class TradeLicense(
    val type: String,
    val license: String,
    val legalForm: String,
    val endDate: String
) {
    companion object
}
