/*
 * Fragment whose view is a ComposeView rendering ELKBlockComposable, which is built with a
 * reference to this fragment.
 */
package sid.sdk.ui.screens.view.elk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.u3_2
import androidx.fragment.app.Fragment
import org.koin.generated.DefaultKy.ELKBlockComposable
import u3.i_2

@Deprecated("")
class ELKBlockFragment : Fragment() {

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition strategy is set before setContent, so it governs when this
            // composition is disposed.
            setViewCompositionStrategy(u3_2.c_2.b)
            setContent(i_2.c(-1292654368, true, ELKBlockComposable(this@ELKBlockFragment)))
        }
    }
}
