/*
 * Recolors an AlertDialog's positive and negative button text once the dialog is shown; a null
 * color leaves that button's text color as it was.
 */
package dalrodex.today.carlocation.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class ButtonColorListener(
    private val positiveColor: Int?,
    private val negativeColor: Int?,
    private val dialog: AlertDialog,
    private val context: Context,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Each color is an Android color resource id, resolved to a color value through the stored
        // context.
        positiveColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, it)) }
        negativeColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, it)) }
    }
}
