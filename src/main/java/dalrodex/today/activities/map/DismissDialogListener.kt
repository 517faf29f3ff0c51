/*
 * Dialog click listener that closes the dialog, whichever button was pressed.
 */
package dalrodex.today.activities.map

import android.content.DialogInterface

class DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
