/*
 * Shows the selfie warning Compose screen inside a fragment and, on first composition, asks its
 * view model to continue. A saved flag stops that call from repeating.
 */
package dalrodex.today.feature.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import feature.selfie.compose.SelfieWarningScreen

internal class SelfieWarningFragment : Hilt_SelfieWarningFragment() {
    /**
     * Scoped to this fragment by default, so the view model outlives configuration changes, just
     * as the saved flag does.
     */
    private val viewModel: SelfieWarningViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        // Runs once for this screen; the saved flag keeps recompositions and recreations from
        // firing onContinue again.
        val continued = rememberSaveable { mutableStateOf(false) }
        // The Unit key restarts the effect only when it re-enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            if (!continued.value) {
                continued.value = true
                viewModel.onContinue()
            }
        }
        // The screen is always drawn; only the call to onContinue is gated by the flag.
        SelfieWarningScreen()
    }
}
