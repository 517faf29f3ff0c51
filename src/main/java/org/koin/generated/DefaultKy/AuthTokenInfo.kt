package org.koin.generated.DefaultKy

import sid.sdk.global.models.TypeAuthModel

/**
 * What every app-token form ([AppTokenModel], [AppTokenAuth]) carries: the token, when it was made and the
 * auth type.
 */
interface AuthTokenInfo {
    val token: String
    val createTime: Long
    val typeAuth: TypeAuthModel?
}
