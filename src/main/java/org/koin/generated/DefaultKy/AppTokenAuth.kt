/*
 * Serializable AuthTokenInfo record. Decoding rejects input that lacks code or state, despite
 * their empty defaults, because both are marked @Required.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import sid.sdk.global.models.TypeAuthModel

@Serializable
internal data class AppTokenAuth(
    @Required val code: String = "",
    @Required val state: String = "",
    override val token: String,
    override val createTime: Long,
    override val typeAuth: TypeAuthModel?
): AuthTokenInfo
