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
    /** Set on a click that an ELK widget passes on (`ElkDataCallback2`); not part of the server's JSON. */
    @kotlinx.serialization.Transient @kotlin.jvm.Transient
    val isElk       : Boolean    = false,
) {
    companion object {
        /** [click] with its ELK flag set to [isElk] (`ElkDataCallback`). */
        fun copyWith(click: Click, isElk: Boolean): Click = click.copy(isElk = isElk)
    }
}
