/*
 * On click, reports confirmation to the view model, opens the activity's photo sheet, and then
 * dismisses the dialog, in that order.
 */
package dalrodex.today.profile.presentation

import android.content.DialogInterface

class ConfirmClickListener(private val activity: ProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.viewModel.onDialogConfirmed()
        activity.photoSheet.open()
        di.dismiss()
    }
}
