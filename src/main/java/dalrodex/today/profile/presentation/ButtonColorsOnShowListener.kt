/*
 * Recolours an AlertDialog's positive and negative button text when the dialog appears. Each
 * colour is a colour resource id resolved through the given context, and a null colour leaves that
 * button as it is.
 */
package dalrodex.today.profile.presentation

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class ButtonColorsOnShowListener(
    private val positiveColor: Int?,
    private val negativeColor: Int?,
    private val dialog: AlertDialog,
    private val context: Context) : DialogInterface.OnShowListener {
    /**
     * Runs on show because an AlertDialog's buttons can only be fetched once the dialog has been
     * shown.
     */
    override fun onShow(di: DialogInterface) {
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        positiveColor?.let { dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, it)) }
        negativeColor?.let { dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, it)) }
    }
}
