package dalrodex.today.bonus.presentation

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * Colors the dialog's positive and negative buttons once the dialog is shown,
 * for each color resource that is given
 */
class DialogButtonColorListener(
    private val positiveColor: Int?,
    private val negativeColor: Int?,
    private val dialog: AlertDialog,
    private val context: Context,
) : DialogInterface.OnShowListener {

    /**
     * Button lookup happens here because AlertDialog creates its buttons only when shown, so
     * coloring them earlier finds nothing.
     */
    override fun onShow(di: DialogInterface) {
        // A null color leaves that button with its themed default text color.
        positiveColor?.let {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, it))
        }
        negativeColor?.let {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, it))
        }
    }
}
