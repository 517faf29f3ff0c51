package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.TypeAuthModel
import com.google.gson.annotations.SerializedName

/**
 * Field names in the serialized form come from the SerializedName annotations, so renaming a property does
 * not change its serialized key.
 */
@Serializable
/**
 * Сущность токена приложения.
 **/
data class AppTokenEntity(
    /** Токен. */
    @SerializedName("token")
    val token: String,

    /** Время, когда он протухнет. */
    @SerializedName("expiresTime")
    val expiresTime: Long,

    /** Тип авторизации. */
    @SerializedName("typeAuth")
    val typeAuth: TypeAuthModel?,
)
