/*
 * Declares a parameterless serializable route object, which configure() binds to a fragment dialog
 * destination.
 */
package dalrodex.today.feature.cyvirio

import kotlinx.serialization.Serializable

@Serializable internal object CyviRioRidesBlockedRoute
