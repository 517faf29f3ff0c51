package app.loyalty3

import kotlinx.serialization.Serializable

/** Whether the server took the change of bonus usage. */
@Serializable
class BonusUsageResponse(
    val success: Boolean
)
