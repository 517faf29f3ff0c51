package dalrodex.today.feature.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import feature.selfie.compose.SelfieWarningScreen

internal class SelfieWarningFragment : Hilt_SelfieWarningFragment() {
    private val viewModel: SelfieWarningViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        // Runs on every recomposition of this content, not just once per view creation, so
        // onContinue may fire repeatedly.
        viewModel.onContinue()
        SelfieWarningScreen()
    }
}
