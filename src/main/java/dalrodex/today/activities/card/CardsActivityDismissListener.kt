package dalrodex.today.activities.card

import android.content.DialogInterface

/**
 * A very small listener that dismisses the current dialog when triggered.
 */
class CardsActivityDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Ignores which button was pressed and dismisses the dialog for any of them.
        dialog.dismiss()
    }
}
