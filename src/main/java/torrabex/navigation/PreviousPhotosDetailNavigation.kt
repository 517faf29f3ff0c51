package torrabex.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * A null navOptions leaves the controller's default navigation behaviour in place.
 */
fun NavController.navigateToPreviousPhotosDetail(currentPhotoUrl: String?, photoUrlList: List<String>, navOptions: NavOptions? = null) {
    this.navigate(PreviousPhotosDetailRoute(currentPhotoUrl, photoUrlList), navOptions)
}
