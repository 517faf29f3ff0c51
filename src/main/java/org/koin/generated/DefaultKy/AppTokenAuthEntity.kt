/*
 * Serializable record holding an auth token, its expiry time and an optional auth type.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.TypeAuthModel

@Serializable
data class AppTokenAuthEntity(val token: String,
		val expiresTime: Long,
		val typeAuth: TypeAuthModel?)
