/*
 * No-argument callback that dismisses the given bottom sheet when invoked.
 */
package app.payment

import spay.ui.BaseBottomSheetFragment

class DismissDialogAction(
    private val dialog: BaseBottomSheetFragment,
) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
