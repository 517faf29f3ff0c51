/*
 * Shows a bottom sheet with a title and text taken from the fragment arguments, styled with the
 * bottom-sheet theme id. A missing string is shown as empty text. The close button dismisses the
 * dialog.
 */
package dalrodex.today.feature.syderex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.component.ThemeIds
import androidx.fragment.compose.content
import app.syderex.ui.SydeRexInfoBottomSheet
import ui.theme.CitydriveTheme as AppTheme
class SydeRexInfoFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            // requireArguments throws if the fragment was created without an arguments bundle.
            val sydeRexTitle = requireArguments().getString("PAID_START_INFO_TITLE")
            val sydeRexText = requireArguments().getString("PAID_START_INFO_TEXT")
            SydeRexInfoBottomSheet(
                title = sydeRexTitle.orEmpty(),
                info = sydeRexText.orEmpty(),
                onCloseClick = {
                    dismiss()
                })
        }
    }

    companion object
}
