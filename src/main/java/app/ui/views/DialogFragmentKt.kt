/*
 * Shows the dialog under a fixed tag and returns it, so calls can be chained.
 */
package app.ui.views

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showDialog(fragmentManager: FragmentManager): DialogFragment {
    show(fragmentManager, "DIALOG_FRAGMENT_TAG")
    return this
}
