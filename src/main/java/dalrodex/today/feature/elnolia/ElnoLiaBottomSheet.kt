/*
 * Shows a Compose screen in a themed bottom sheet, fed by the view model's uiState. Done reports
 * to the view model and closes the sheet, and share hands the text to the system chooser. Copy
 * puts the code on the clipboard before telling the view model.
 */
package dalrodex.today.feature.elnolia

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.ui.component.ThemeIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import elnolia.compose.ElnoLiaScreen
import ui.theme.CitydriveTheme as AppTheme

/**
 * The invite-a-friend sheet (route [ElnoLiaRouteSerializer]): the user's referral promo code, which
 * can be copied or shared as the invitation text.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ElnoLiaBottomSheet : Hilt_ElnoLiaBottomSheet() {

    /**
     * Scoped to this fragment, so its state survives configuration changes of the sheet.
     */
    private val viewModel: ElnoLiaViewModel by viewModels()

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        AppTheme {
            // Collects uiState for the composition; each new value recomposes ElnoLiaScreen.
            val state by viewModel.uiState.collectAsState()
            // The copied code is both the clip's label and its text, and onCopyButtonClick runs
            // only after the clip is set; the chooser is started with a null title.
            ElnoLiaScreen(
                shareState = state,
                onDoneClick = {
                    viewModel.observeShareEvents()
                    dismiss()
                },
                onShare = { text ->
                    viewModel.observeInviteEvents()
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    startActivity(Intent.createChooser(send, null))
                },
                onCopy = { code ->
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
                    viewModel.onCopyButtonClick()
                },
            )
        }
    }
}
