/*
 * Click listener that dismisses the clicked dialog, whichever button was pressed.
 */
package dalrodex.today.meltatec.presentation.preview

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
