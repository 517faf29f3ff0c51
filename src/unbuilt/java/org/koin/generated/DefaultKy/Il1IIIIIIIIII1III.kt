package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sid.sdk.auth.R

open class Il1IIIIIIIIII1III : BottomSheetDialogFragment() {
  @JvmField
  var do_: Function0<Unit> = IIIIIIIIIIIlI.do_

  /**
   * Final so every subclass shows the SID bottom-sheet style.
   */
  final override fun getTheme(): Int {
    return R.style.SIDBottomSheetDialogTheme
  }

  /**
   * The callback runs after every detach, including system dismissal, and defaults to
   * IIIIIIIIIIIlI.do_.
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
    // The behaviour is only adjusted for dialogs of type c_2; any other dialog is left as it is.
    val sheetDialog = if (currentDialog is com.google.android.material.bottomsheet.c_2) {
      currentDialog
    } else {
      null
    }
    if (sheetDialog != null) {
      // The sheet's behaviour is set to state 3 and the flag passed to Z0 is turned on.
      sheetDialog.n().a1(3)
      sheetDialog.n().Z0(true)
    }
  }
}
