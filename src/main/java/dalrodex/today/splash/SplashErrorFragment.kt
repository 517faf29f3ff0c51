/*
 * Shows the Compose error screen for a Throwable passed in its arguments. On retry it posts an
 * empty RELOAD fragment result, and SplashActivity answers by running its view model's initialize
 * again.
 */
package dalrodex.today.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import app.compose.ErrorScreen
import ui.theme.CitydriveTheme as AppTheme
class SplashErrorFragment : Fragment() {
    companion object {
        fun newInstance(throwable: Throwable): SplashErrorFragment {
            return SplashErrorFragment().apply {
                // Throwable is Serializable, so it can travel in the arguments bundle and come
                // back through getSerializable.
                arguments = bundleOf("ARG" to throwable)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // newInstance always sets the argument.
        val throwable = arguments?.getSerializable("ARG") as Throwable?
        return content {
            AppTheme {
                // Remembered so that recompositions reuse one retry lambda instead of passing
                // ErrorScreen a new one each time.
                val onRetryClickListener = remember(this) {
                    {
                        setFragmentResult("RELOAD", bundleOf())
                    }
                }
                ErrorScreen(
                    throwable = throwable!!,
                    onReload = onRetryClickListener,
                )
            }
        }
    }
}
