package travelparams

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of the active order's package auto-renewal switch (`RenewTravelPackageUseCase`). */
@Serializable
class RenewTravelPackageParams(@SerialName("auto_renewal") val enabled: Boolean)
