/*
 * Serializable record of three optional offer fields, each null when absent.
 */
package org.koin.generated.DefaultKy

@kotlinx.serialization.Serializable
data class OfferData(
    val commId: String? = null,
    val templateId: String? = null,
    val weight: Float? = null
) {
    companion object {}
}
