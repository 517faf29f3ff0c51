/*
 * Hosts a themed Compose navigation graph inside a Fragment and sends link clicks to the injected
 * navigator's deeplink handler. The graph's back action and system back both call onBack. onBack
 * posts an empty fragment result under ON_BACK on the activity's fragment manager, so the listener
 * for that key decides what back does.
 */
package dalrodex.today.feature.aldenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.deeplinks.AnalyticsTracker
import app.aldenex.ui.AldeNexGraph
import app.aldenex.ui.aldeNexGraph
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class AldeNexFragment : Hilt_AldeNexFragment() {
    @Inject
    lateinit var navigator: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        content {
            // rememberNavController keeps the same controller across recompositions, so the
            // graph's back stack survives them.
            val navController = rememberNavController()
            AppTheme {
                NavHost(navController = navController, startDestination = AldeNexGraph) {
                    aldeNexGraph(
                        navController = navController,
                        onLinkClick = { navigator.handleDeeplink(requireActivity(), it) },
                        onBack = ::onBack,
                    )
                }
            }
        }.apply {
            // Registering with the view lifecycle owner ties the callback to its view
            // lifecycle, so system back is intercepted only while this fragment is started.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
        }

    private fun onBack() {
        // The bundle is empty, so listeners learn only that back happened and get no data with it.
        requireActivity().supportFragmentManager.setFragmentResult(ON_BACK, bundleOf())
    }

    companion object {
        /**
         * Listeners must register under this exact key to receive the back signal.
         */
        const val ON_BACK = "AldeNexFragment.ON_BACK"
    }
}
