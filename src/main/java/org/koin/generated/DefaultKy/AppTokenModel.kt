/*
 * Serializable auth token record that adds code and state to the AuthTokenInfo token fields.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.TypeAuthModel

@Serializable
data class AppTokenModel(
    val code: String,
    val state: String,
    override val token: String,
    override val createTime: Long,
    override val typeAuth: TypeAuthModel?,
) : AuthTokenInfo
