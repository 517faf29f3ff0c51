/*
 * Extension functions for insurance bottom sheets. They cover three jobs. One listens for an
 * insurance on/off result. Another makes the dialog open full-height and already expanded, padded
 * clear of the system bars. The rest send navigation requests as fragment results. Requests go
 * either to the activity's fragment manager or to the parent fragment manager, so the matching
 * listener must be registered on that same manager. makeBottomSheetTransparent needs the
 * fragment's dialog to exist and does nothing otherwise.
 */
package analytics.tariff

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import app.config2.InsuranceLinksConfig
import app.insurance.Insurance
import app.insurance.InsuranceTerms
import app.car.booking.OrderDetailsInsurance.InsuranceState
import app.insurance.ui.InsuranceUiModel
import app.res.ViewIds
import app.tariff4.Price
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal fun BottomSheetDialogFragment.setChangeInsuranceStateResultListener(onResult: (String, Boolean) -> Unit) {
    setFragmentResultListener("ChangeInsuranceStateBottomSheetFragment") { _, bundle ->
        val insuranceId = bundle.getString("insurance_id") ?: return@setFragmentResultListener
        val isChecked = bundle.getBoolean("CHECKED")
        onResult(insuranceId, isChecked)
    }
}

internal fun BottomSheetDialogFragment.configureBottomSheetDialog(dialog: Dialog) {
    // Runs when the dialog is shown. If the sheet view is absent or is not a FrameLayout, nothing
    // is configured.
    dialog.setOnShowListener { di ->
        val bsDialog = di as BottomSheetDialog
        val bottomSheet = bsDialog.findViewById<View>(ViewIds.bottomSheet) as? FrameLayout ?: return@setOnShowListener

        // Pads the sheet by the top and bottom system bar insets, then consumes the insets so
        // child views do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // With collapsing skipped, dragging the sheet down hides it instead of stopping at a
        // collapsed height.
        behavior.skipCollapsed = true
        // If the view has no layout params, null is assigned back and the height is not changed.
        bottomSheet.layoutParams = bottomSheet.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Posted so the expanded state is applied after the view is laid out at the new
        // match-parent height.
        bottomSheet.post { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }
}

internal fun BottomSheetDialogFragment.navigateToInsuranceInfo(insuranceInfo: InsuranceUiModel.InsuranceInfo?) {
    // A null insuranceInfo is still sent, under the same key.
    requireActivity().supportFragmentManager.setFragmentResult("NAVIGATE_TO_INSURANCE_INFO_KEY", bundleOf(
        "INSURANCE_INFO_KEY" to insuranceInfo
    ))
}

internal fun BottomSheetDialogFragment.navigateToInsurances() {
    parentFragmentManager.setFragmentResult("onNavigateToInsurances", bundleOf())
}

internal fun BottomSheetDialogFragment.navigateToSydeRexInfo(info: Price.Info?) {
    // With no info, no result is sent at all.
    val sydeRexInfo = info ?: return
    requireActivity().supportFragmentManager.setFragmentResult("NAVIGATE_TO_PAID_START_INFO_KEY", bundleOf(
        "PAID_START_INFO_TITLE" to sydeRexInfo.title,
        "PAID_START_INFO_TEXT" to sydeRexInfo.text
    ))
}

internal fun BottomSheetDialogFragment.navigateToReputation() {
    requireActivity().supportFragmentManager.setFragmentResult("Reputation", bundleOf())
}

internal fun BottomSheetDialogFragment.navigateToTurnOnInsurance(
    insurance: Insurance,
    insuranceLinks: InsuranceLinksConfig?
) {
    parentFragmentManager.setFragmentResult("onNavigateToTurnOnInsurance", bundleOf(
        "toggleInsurance" to InsuranceTerms(
            insurance.id,
            insurance.flag.state == InsuranceState.OFF,
            insuranceLinks?.certificate,
            insuranceLinks?.landing,
            insuranceLinks?.rules
        )
    ))
}

internal fun BottomSheetDialogFragment.makeBottomSheetTransparent() {
    // Copied to a local so the null check smart-casts. The !! throws if the dialog has no bottom
    // sheet view.
    val dialog = dialog
    if (dialog != null) {
        val bottomSheet = dialog.findViewById<View>(ViewIds.bottomSheet)!!
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }
}
