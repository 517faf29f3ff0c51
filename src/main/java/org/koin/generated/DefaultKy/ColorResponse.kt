/*
 * Serializable color payload holding an optional hex string and transparency, both defaulting to
 * null.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ColorResponse(
    val hex: String? = null,
    val transparent: Float? = null
) {
    override fun toString(): String = "ELKColorResponse(hex=$hex, transparent=$transparent)"
}
