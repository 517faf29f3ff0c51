package dalrodex.today.feature.cyvirio

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.cyvirio.viewmodel.CyvirioAnalyticsViewModel
import app.ui.component.ThemeIds
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme

/**
 * The sheet shown when the CyviRio account has no rides left for a user the config blocks. Its button asks the
 * main screen (`OPEN_MOS_ID_LOGIN_KEY`) to open the CyviRio login page; closing it otherwise skips the login.
 */
@AndroidEntryPoint
class CyviRioRidesBlockedBottomSheetDialog : Hilt_CyviRioRidesBlockedBottomSheetDialog() {

    private val viewModel: CyvirioAnalyticsViewModel by viewModels()

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            AppTheme {
                CyviRioRidesBlockedBottomSheet(onClick = {
                    viewModel.trackScreenShown()
                    requireActivity().supportFragmentManager.setFragmentResult("OPEN_MOS_ID_LOGIN_KEY", bundleOf())
                    dismiss()
                })
            }
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.trackScreenClosed()
    }
}
