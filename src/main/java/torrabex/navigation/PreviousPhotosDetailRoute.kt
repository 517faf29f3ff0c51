/*
 * Serializable navigation route holding an optional current photo URL and the photo URL list.
 */
package torrabex.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class PreviousPhotosDetailRoute(val currentPhotoUrl: String?, val photoUrlList: List<String>)
