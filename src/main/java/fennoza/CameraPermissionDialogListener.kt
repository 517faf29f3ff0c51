/*
 * Closes the dialog when any of its buttons is pressed.
 */
package fennoza

import android.content.DialogInterface

class CameraPermissionDialogListener() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
