package dalrodex.today.feature.selfie

import kotlinx.serialization.Serializable

/**
 * Navigation graph route of the selfie flow.
 */
@Serializable
object TakeSelfieGraph
