/*
 * Shows block info in a Material bottom sheet dialog whose body is drawn with Compose. The screen
 * renders the view model's state, sends button clicks back to the view model and closes the dialog
 * itself. Callers build the sheet with newInstance, which packs the info into the fragment
 * arguments.
 */
package dalrodex.today.feature.spasiboblockinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import syrovel.block.SyrovelBlockInfo
import feature.spasiboblockinfo.compose.SyrovelBlockInfoScreen
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class SyrovelBlockInfoBottomSheet : Hilt_SyrovelBlockInfoBottomSheet() {

    /**
     * Scoped to this fragment, so the state survives rotation but ends when the sheet is removed.
     */
    private val viewModel by viewModels<SyrovelBlockInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return content {
            AppTheme {
                // Collected only while the lifecycle is at least STARTED, so a hidden sheet does
                // no work.
                val blockInfoUiState by viewModel.uiState.collectAsStateWithLifecycle()
                SyrovelBlockInfoScreen(
                    state = blockInfoUiState,
                    onButtonClick = viewModel::onActionButtonClick,
                    onDismiss = ::dismiss
                )
            }
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.let {
            // Throws if the dialog has no Material sheet view. skipCollapsed makes a downward drag
            // hide the sheet instead of stopping at the collapsed height.
            BottomSheetBehavior.from(it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!)
                .apply { skipCollapsed = true }
        }
    }

    companion object {
        fun newInstance(syrovelBlockInfo: SyrovelBlockInfo): SyrovelBlockInfoBottomSheet {
            return SyrovelBlockInfoBottomSheet().apply {
                // bundleOf throws if the info is a type a Bundle cannot hold.
                arguments = bundleOf("SYROVEL_BLOCK_INFO_KEY" to syrovelBlockInfo)
            }
        }
    }

}
