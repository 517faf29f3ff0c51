package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

// A missing "type" in serialized input stays null; only the no-arg constructor fills in "openid".
@Serializable
data class ScopeItem(
    private val type: String? = null,
) {
    /**
     * Used by code that builds the item directly rather than deserializing it.
     */
    constructor() : this("openid")
}
