/*
 * Embeds a Compose navigation host for the selfie flow inside a fragment that itself sits in an
 * outer navigation graph. The inner graph starts at a CameraRoute built from the outer
 * destination's order id. Both exit callbacks pop the outer back stack, which leaves this
 * fragment.
 */
package dalrodex.today.feature.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute

internal class TakeSelfieFragment : Hilt_TakeSelfieFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        // This inner controller is separate from findNavController, which drives the outer graph.
        val navController = rememberNavController()
        NavHost(navController, TakeSelfieGraph) {
            takeSelfieGraph(
                navController,
                // The order id comes from this fragment's own destination in the outer graph.
                CameraRoute(
                    findNavController().getBackStackEntry<TakeSelfieRoute>().toRoute<TakeSelfieRoute>().orderId,
                ),
                ::onBack,
                ::onBack,
            )
        }
    }

    private fun onBack() = findNavController().popBackStack()
}
