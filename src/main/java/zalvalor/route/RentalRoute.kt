/*
 * Route type for the rental screen; serializable so navigation can encode its url.
 */
package zalvalor.route

import kotlinx.serialization.Serializable

@Serializable
class RentalRoute(val url: String)
