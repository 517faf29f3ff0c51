package dalrodex.today.zones

import serialization.Serializable

/**
 * Start destination of the zones graph, visible only inside this module.
 */
@Serializable
internal object ZonesRoute
