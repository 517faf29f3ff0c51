/*
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
