/*
 * Holds the partner settings the server sends. They are paired light and dark colors for theme,
 * primary and secondary text, widget background and warning, plus an isShowErrorOnMain flag, an
 * error type string and two ELK spacing integers. Every field is nullable and defaults to null, so
 * a key the payload omits stays null rather than failing the read.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class PartnerProperty(
    @SerializedName("partnerName")
    val partnerName: String? = null,
    @SerializedName("themeColorLight")
    val themeColorLight: String? = null,
    @SerializedName("themeColorDark")
    val themeColorDark: String? = null,
    @SerializedName("textLightPrimary")
    val textLightPrimary: String? = null,
    @SerializedName("textDarkPrimary")
    val textDarkPrimary: String? = null,
    @SerializedName("textLightSecondary")
    val textLightSecondary: String? = null,
    @SerializedName("textDarkSecondary")
    val textDarkSecondary: String? = null,
    @SerializedName("widgetBackgroundColorLight")
    val widgetBackgroundColorLight: String? = null,
    @SerializedName("widgetBackgroundColorDark")
    val widgetBackgroundColorDark: String? = null,
    @SerializedName("warningColorLight")
    val warningColorLight: String? = null,
    @SerializedName("warningColorDark")
    val warningColorDark: String? = null,
    @SerializedName("isShowErrorOnMain")
    val isShowErrorOnMain: Boolean? = null,
    @SerializedName("errorType")
    val errorType: String? = null,
    @SerializedName("elkHorizontalPadding")
    val elkHorizontalPadding: Int? = null,
    @SerializedName("elkSpaceUserInfoMini")
    val elkSpaceUserInfoMini: Int? = null
)
