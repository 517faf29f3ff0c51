package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sid.sdk.auth.R

open class SidBottomSheetFragment : BottomSheetDialogFragment() {
  @JvmField
  var do_: Function0<Unit> = EmptyUnitAction

  /**
   * Final so every subclass shows the SID bottom-sheet style.
   */
  final override fun getTheme(): Int {
    return R.style.SIDBottomSheetDialogTheme
  }

  /**
   * The callback runs after every detach, including system dismissal, and defaults to
   * EmptyUnitAction (nothing).
   */
  final override fun onDetach() {
    super.onDetach()
    do_.invoke()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val currentDialog = dialog
    // The behaviour is only adjusted for bottom sheet dialogs; any other dialog is left as it is.
    val sheetDialog = if (currentDialog is BottomSheetDialog) {
      currentDialog
    } else {
      null
    }
    if (sheetDialog != null) {
      // The sheet opens expanded (state 3) and skips its collapsed state.
      sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
      sheetDialog.behavior.skipCollapsed = true
    }
  }
}
