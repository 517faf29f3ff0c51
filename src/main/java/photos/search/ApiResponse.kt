/*
 * Serializable response body holding a list of photo strings.
 */
package photos.search

import kotlinx.serialization.Serializable

@Serializable
class ApiResponse(
  val photos: List<String>,
)
