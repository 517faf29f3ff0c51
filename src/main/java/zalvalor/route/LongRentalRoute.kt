/*
 * Route type for the long rental screen; serializable so navigation can encode its url.
 */
package zalvalor.route

import kotlinx.serialization.Serializable

@Serializable
class LongRentalRoute(val url: String)
