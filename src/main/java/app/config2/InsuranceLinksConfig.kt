/*
 * Holds three required, non-null strings for the certificate, landing and rules insurance links.
 */
package app.config2

data class InsuranceLinksConfig(
    val certificate: String,
    val landing: String,
    val rules: String
)
