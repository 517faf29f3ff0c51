/*
 * Serializable response whose partner property and sections default to null when absent.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class RootELKResponse(
    val partnerProperty: PartnerProperty? = null,
    val sections: List<Item>? = null
)
