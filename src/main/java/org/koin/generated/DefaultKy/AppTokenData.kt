package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/** The data of the app token answer (`AppTokenResponse.data`); no file reads its fields, so none are kept. */
@Serializable
class AppTokenData
