/*
 * Module-internal serializable object used as the type-safe route of ZonesFragment.
 */
package dalrodex.today.zones

import kotlinx.serialization.Serializable

@Serializable
internal object ZonesRoute
