package dalrodex.today

import kotlinx.serialization.Serializable

/**
 * Field-less serializable singleton, usable as one fixed route key.
 */
@Serializable
object MapRoute
