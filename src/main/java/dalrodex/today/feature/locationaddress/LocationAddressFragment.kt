/*
 * Shows an address picker as a Compose screen inside a bottom sheet dialog that opens fully
 * expanded. The composable route calls back into the fragment: going back pops the navigation back
 * stack, and picking an address first publishes its latitude and longitude as a fragment result,
 * then pops.
 */
package dalrodex.today.feature.locationaddress

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.locationaddress.AddressRoute
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.compose.content
import app.ui.component.ThemeIds
import ui.theme.CitydriveTheme as AppTheme
import app.address.model.AddressItem

class LocationAddressFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return content {
            AppTheme {
                AddressRoute(
                    navigateBack = ::onBack,
                    navigateAddressMap = ::onItemClick
                )
            }
        }
    }

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The behavior is set in the show listener, once the dialog exists; skipCollapsed
            // makes a downward drag from expanded hide the sheet instead of stopping at its
            // collapsed height.
            val behavior = (requireDialog() as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        return dialog
    }

    /**
     * Returns false when the navigation back stack has nothing to pop; the route receives this
     * through navigateBack.
     */
    private fun onBack(): Boolean {
        return findNavController().popBackStack()
    }

    // Passes the picked coordinates to the activity's fragment result listener and closes the sheet.
    private fun onItemClick(addressItem: AddressItem) {
        // The activity's fragment manager outlives this sheet, so the stored result is still
        // available after onBack pops it.
        requireActivity().supportFragmentManager.setFragmentResult(
            "FORCE_FINISH_ORDER_COORDINATE_KEY",
            bundleOf(
                "FORCE_FINISH_ORDER_LATITUDE_KEY" to addressItem.latitude,
                "FORCE_FINISH_ORDER_LONGITUDE_KEY" to addressItem.longitude
            )
        )
        onBack()
    }

    companion object
}
