/*
 * Hosts the malfunction screen as Compose content inside a fragment and shows the phone value that
 * the view model's messageFlow emits. Tapping call opens the dialer with that value as a tel: URI.
 * Tapping reload sends an empty fragment result under the key RESULT, then pops this fragment off
 * the back stack.
 */
package dalrodex.today.feature.malfunction

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class MalfunctionFragment : Hilt_MalfunctionFragment() {

    private val viewModel by viewModels<MalfunctionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return content {
            // Collection follows the view lifecycle, so messageState picks up new emissions only
            // while that lifecycle is at least STARTED.
            val messageState = viewModel.messageFlow.collectAsStateWithLifecycle()
            AppTheme {
                MalfunctionScreen(
                    phone = messageState.value,
                    onCallClick = { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${messageState.value}"))) },
                    onReloadClick = {
                        setFragmentResult("RESULT", bundleOf())
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }
    }

    companion object
}
