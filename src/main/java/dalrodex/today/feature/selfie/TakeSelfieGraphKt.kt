/*
 * Builds the nested selfie graph under TakeSelfieGraph, with a camera screen and a preview screen.
 * The camera's continue action pushes PreviewRoute with the order id and the captured photo path.
 * The preview's retake pops back to the camera. Back on either screen calls onBack, and a
 * successful send calls onSuccessSend.
 */
package dalrodex.today.feature.selfie

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import selfieui.SelfieCameraRoute
import feature.selfie.compose.SelfiePreviewRoute

/**
 * Nested graph keyed by TakeSelfieGraph; startDestination must be a route registered inside
 * it, such as CameraRoute.
 */
public fun NavGraphBuilder.takeSelfieGraph(
    navController: NavHostController,
    startDestination: Any,
    onBack: () -> Unit,
    onSuccessSend: () -> Unit,
) {
    navigation<TakeSelfieGraph>(startDestination = startDestination) {
        registerSelfieDestinations(navController, onBack, onSuccessSend)
    }
}

private fun NavGraphBuilder.registerSelfieDestinations(
    navController: NavHostController,
    onBack: () -> Unit,
    onSuccessSend: () -> Unit,
) {
    composable<CameraRoute> { entry ->
        val orderId = entry.toRoute<CameraRoute>().orderId
        SelfieCameraRoute(
            onContinueAction = { photoPath ->
                navigateToResult(navController, orderId, photoPath)
            },
            onBackAction = onBack,
        )
    }
    // The preview's retake only pops to the camera, while onBack
    // exits the flow.
    composable<PreviewRoute> {
        SelfiePreviewRoute(
            onRetake = { popBackStack(navController) },
            onBack = onBack,
            onSuccess = onSuccessSend,
        )
    }
}

private fun navigateToResult(
    navController: NavHostController,
    orderId: String,
    photoPath: String,
) {
    // The preview is pushed on top of the camera entry, so a single pop returns to the camera.
    navController.navigate(
        PreviewRoute(orderId = orderId, photoPath = photoPath),
    )
}

private fun popBackStack(navController: NavHostController) {
    navController.popBackStack()
}
