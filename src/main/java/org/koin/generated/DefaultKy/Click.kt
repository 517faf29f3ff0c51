package org.koin.generated.DefaultKy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Click: tıklama aksiyonu.
 */
@Serializable
data class Click(
    @SerializedName("browserUrl")
    val browserUrl  : String?    = null,
    @SerializedName("deeplinkUrl")
    val deeplinkUrl : String?    = null,
    @SerializedName("nativeUrl")
    val nativeUrl   : String?    = null,
    @SerializedName("callback")
    val callback    : String?    = null,
    @SerializedName("sso")
    val sso         : SSOModel?  = null,
    @SerializedName("isAdaptive")
    val isAdaptive  : Boolean?   = null,
)
