package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.TypeAuthModel
import yg.c_2

/**
 * Field names in the serialized form come from the c_2 annotations, so renaming a property does
 * not change its serialized key.
 */
@Serializable
/**
 * Сущность токена приложения.
 **/
data class AppTokenEntity(
    /** Токен. */
    @c_2("token")
    val token: String,

    /** Время, когда он протухнет. */
    @c_2("expiresTime")
    val expiresTime: Long,

    /** Тип авторизации. */
    @c_2("typeAuth")
    val typeAuth: TypeAuthModel?,
)
