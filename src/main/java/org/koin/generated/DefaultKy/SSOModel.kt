/*
 * Nullable SSO settings, each defaulting to null.
 */
package org.koin.generated.DefaultKy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson names match the property names, so both libraries use the same keys.
 */
@Serializable
data class SSOModel(
    @SerializedName("webLink") val webLink: String? = null,
    @SerializedName("openIn") val openIn: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("partnerColor") val partnerColor: String? = null,
)
