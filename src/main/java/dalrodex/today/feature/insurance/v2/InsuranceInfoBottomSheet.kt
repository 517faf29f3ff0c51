/*
 * Shows an insurance info model in a Material bottom sheet built with Compose. newInstance puts
 * the model into the fragment's arguments, and the lazy insuranceInfo reads it back the first time
 * composition uses it. The dialog opens fully expanded, and its content stacks a drag handle, the
 * info block and a close button that calls dismiss.
 */
package dalrodex.today.feature.insurance.v2

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.content

import button.ButtonSize
import button.ButtonStyle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.compose.Button
import app.compose.DragHandle

import app.insurance.ui.InsuranceInfo
import app.insurance.ui.InsuranceUiModel

import app.links.LinkOpener

import androidx.core.os.BundleCompat

import app.ui.component.ThemeIds

import ui.theme.CitydriveTheme as AppTheme
import app.compose.StringIds

class InsuranceInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read on first access: requireArguments throws if no arguments were set, and the !! throws if
     * the key is missing, so create the sheet only through newInstance.
     */
    private val insuranceInfo: InsuranceUiModel.InsuranceInfo by lazy {
        BundleCompat.getParcelable(requireArguments(), INSURANCE_INFO_KEY, InsuranceUiModel.InsuranceInfo::class.java)!!
    }

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applied each time the dialog is shown: the sheet jumps to expanded, and
            // skipCollapsed makes a downward drag hide it instead of stopping at the collapsed
            // height.
            setOnShowListener {
                (requireDialog() as BottomSheetDialog).behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        AppTheme {
            SheetContent()
        }
    }

    @Composable
    private fun SheetContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            DragHandle()
            // weight(1f) gives the info block the height left after the handle, spacer and button,
            // which leaves room for the close button below it.
            InsuranceInfo(
                insuranceInfo = insuranceInfo,
                modifier = Modifier.weight(1f),
                onLinkClick = {
                    // Failures while opening the link are ignored
                    runCatching {
                        LinkOpener.open(Uri.parse(it), requireActivity())
                    }
                },
            )
            Spacer(
                modifier = Modifier.height(20.dp),
            )
            Button(
                text = stringResource(StringIds.close),
                onClick = { dismiss() },
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                style = ButtonStyle.SECONDARY,
                size = ButtonSize.LARGE,
            )
        }
    }

    companion object {
        fun newInstance(insuranceInfo: InsuranceUiModel.InsuranceInfo): InsuranceInfoBottomSheet =
            InsuranceInfoBottomSheet().apply {
                arguments = bundleOf(
                    INSURANCE_INFO_KEY to insuranceInfo,
                )
            }

        /**
         * Shared by newInstance and the lazy reader, so both sides always use the same key.
         */
        private const val INSURANCE_INFO_KEY = "INSURANCE_INFO_KEY"
    }
}
