/*
 * Adds a NavController extension that builds a PreviousPhotosDetailRoute from the photo arguments
 * and navigates there with any given NavOptions.
 */
package torrabex.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import dalrodex.today.feature.inspection.PreviousPhotosDetailRoute

fun NavController.navigateToPreviousPhotosDetail(currentPhotoUrl: String?, photoUrlList: List<String>, freshPhotos: Boolean, navOptions: NavOptions? = null) {
    this.navigate(PreviousPhotosDetailRoute(currentPhotoUrl, photoUrlList, freshPhotos), navOptions)
}
