package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import dalrodex.today.bonus.presentation.DialogButtonColorListener

/** A dialog with one button in [buttonColor]; the button closes it and calls [onPositive]. */
fun Context.showAlertDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    buttonColor: Int,
    onPositive: () -> Unit,
) {
    val dialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { d, _ ->
            d.dismiss()
            onPositive()
        }
        .create()
    dialog.setOnShowListener(DialogButtonColorListener(buttonColor, null, dialog, this))
    dialog.show()
}
