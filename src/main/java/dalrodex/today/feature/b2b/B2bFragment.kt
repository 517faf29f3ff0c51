/*
 * Hosts the B2B Compose screen, rendering the view model's state collected with lifecycle
 * awareness and handling its back, retry and link taps. The on-screen back button and system back
 * both go through onBack, which posts an empty result on the activity's fragment manager and
 * restores dark status bar icons after the screen switched them to light.
 */
package dalrodex.today.feature.b2b

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.theme.CitydriveTheme as AppTheme
internal class B2bFragment : Hilt_B2bFragment() {

    /**
     * Scoped to this fragment, so retry calls reach the same instance that feeds uiState.
     */
    private val viewModel: B2bViewModel by viewModels()

    // region Views

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        setLightStatusBars(false)

        AppTheme {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            B2bScreen(
                state = uiState,
                onBackClick = ::onBack,
                onRetry = viewModel::getB2bInfo,
                onLinkClick = { url ->
                    startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url))
                    )
                }
            )
        }

        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBack()
        }
    }

    // endregion

    // region Helpers

    private fun onBack() {
        // The fragment does not pop itself; whoever listens for this key on the activity's manager
        // reacts to it.
        requireActivity().supportFragmentManager.setFragmentResult(
            "B2bFragment.ON_BACK",
            bundleOf()
        )

        // Не светлые иконки.
        setLightStatusBars(true)
    }

    private fun setLightStatusBars(isLight: Boolean) {
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    // endregion

    companion object
}
