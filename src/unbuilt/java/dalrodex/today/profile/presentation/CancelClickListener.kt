/*
 * When its dialog button is clicked, reports the cancellation to the profile view model and then
 * dismisses the dialog.
 */
package dalrodex.today.profile.presentation

import android.content.DialogInterface

class CancelClickListener(private val activity: ProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.viewModel.onDialogCancelled()
        di.dismiss()
    }
}
