/*
 * Builds and shows AlertDialogs, a ProgressDialog and a fragment that acts as a dialog in a
 * container. Error dialogs take their title and text from an ErrorResponse, with fallbacks. Up to
 * two actions become buttons that pass the action link to a lazily resolved dependency. Their
 * positive button may finish the Activity or end the process. Every fragment-based dialog uses
 * DIALOG_TAG, so showDialogFragment, findDialogFragment and dismissDialog all act on the same
 * fragment.
 */
package app.helpers

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.deeplinks.AnalyticsTracker
import app.designsystem.ColorRes
import app.di3.EntryPointHolder
import dalrodex.today.AppResourceIds
import dalrodex.today.DalroDexApplication
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.fragments.map.cards.CarBookedFragment

object DialogUtils {

    @JvmStatic
    fun showErrorDialog(
        error: ErrorResponse,
        context: Context,
        needToFinishActivity: Boolean = false,
        exitApp: Boolean = false,
    ) {
        // Nothing is shown on an Activity that is already finishing, because its window is going
        // away.
        if (context is Activity && context.isFinishing) return
        val builder = AlertDialog.Builder(context)
        // A null title falls back to the generic dialog title, and null text gives an empty
        // message. The dialog is cancelable only when neither finishing nor exiting was requested,
        // so those paths require the positive button.
        builder.setTitle(error.title ?: context.getString(AppResourceIds.dialogTitle))
            .setMessage(error.text ?: "")
            .setPositiveButton(AppResourceIds.errorDialogButton) { di, _ ->
                handleErrorExit(needToFinishActivity, context, exitApp, di)
            }
            .setCancelable(!needToFinishActivity && !exitApp)
        // The first action becomes the neutral button and the second the negative one; further
        // actions are ignored and an empty list adds no buttons.
        val actions = error.actions
        if (actions != null) {
            actions.getOrNull(0)?.let { action ->
                builder.setNeutralButton(action.text) { di, _ ->
                    onNeutralAction(context, action, di)
                }
            }
            actions.getOrNull(1)?.let { action ->
                builder.setNegativeButton(action.text) { di, _ ->
                    onNegativeAction(context, action, di)
                }
            }
        }
        builder.create().show()
    }

    @JvmStatic
    fun createProgressDialog(context: Context): ProgressDialog {
        // Returned unshown; the caller decides when to show and dismiss it.
        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle(AppResourceIds.progressDialogTitle)
        progressDialog.setMessage(context.getString(AppResourceIds.progressDialogMessage))
        return progressDialog
    }

    @JvmStatic
    fun createItemsDialog(
        context: Context,
        title: String,
        itemsRes: Int,
        itemsCallbacks: DialogInterface.OnClickListener,
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(itemsRes, itemsCallbacks)
            .create()
    }

    /**
     * Confirmation dialog with a single positive button that runs action and then dismisses.
     * buttonColor is a color resource id, resolved when the dialog is shown.
     */
    @JvmStatic
    fun createConfirmDialog(
        context: Context,
        title: String,
        message: String,
        buttonText: String,
        buttonColor: Int,
        action: () -> Unit,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { di, _ ->
                action()
                di.dismiss()
            }
            .create()
        // The positive button exists only once the dialog is shown, so its color is applied from
        // the show listener.
        dialog.setOnShowListener(ButtonColorListener(dialog, context, buttonColor))
        return dialog
    }

    // Dependency provider for dialogs
    interface DialogDependencies {
        fun provideDependencies(): AnalyticsTracker
    }

    /**
     * requireNotNull throws IllegalArgumentException if the application context is not available.
     */
    private fun resolveDependencies(): AnalyticsTracker {
        val context = requireNotNull(DalroDexApplication.getContext())
        return EntryPointHolder.getEntryPoint(context, DialogDependencies::class.java).provideDependencies()
    }

    /**
     * Resolved on the first action-button press rather than when the object loads, so the entry
     * point must be ready by then.
     */
    private val dependencies by lazy { resolveDependencies() }

    @JvmStatic
    fun dismissDialog(fragmentManager: FragmentManager) {
        val fragment = findDialogFragment(fragmentManager)

        if (fragment != null) {
            // commit() is scheduled rather than run immediately, so the fragment may still be
            // found right after this returns.
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    @JvmStatic
    fun findDialogFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.findFragmentByTag(DIALOG_TAG)

    /**
     * Dismisses first, then finishes the context only if it is an Activity; exitApp ends the
     * process with status 0 after any finish call.
     */
    private fun handleErrorExit(
        needToFinishActivity: Boolean,
        context: Context,
        exitApp: Boolean,
        di: DialogInterface,
    ) {
        di.dismiss()
        if (needToFinishActivity) (context as? Activity)?.finish()
        if (exitApp) System.exit(0)
    }

    private fun onNeutralAction(
        context: Context,
        action: ActionResponse,
        di: DialogInterface,
    ) {
        // A null link is passed on as an empty string; the neutral and negative handlers behave
        // the same way.
        dependencies.handleDeeplink(context, action.link ?: "")
        di.dismiss()
    }

    private fun onNegativeAction(
        context: Context,
        action: ActionResponse,
        di: DialogInterface,
    ) {
        dependencies.handleDeeplink(context, action.link ?: "")
        di.dismiss()
    }

    /**
     * Error dialog whose positive button dismisses the dialog and then runs action; it stays
     * cancelable, so backing out skips action.
     */
    @JvmStatic
    fun showErrorWithAction(
        error: ErrorResponse,
        context: Context,
        action: () -> Unit,
    ) {
        if (context is Activity && context.isFinishing) return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(error.title ?: context.getString(AppResourceIds.dialogTitle))
            .setMessage(error.text ?: "")
            .setPositiveButton(AppResourceIds.errorDialogButton) { di, _ ->
                di.dismiss()
                action()
            }
            .create().show()
    }

    @JvmStatic
    fun showMessageDialog(context: Context, message: String) {
        val title = context.getString(AppResourceIds.dialogTitle)
        val buttonText = context.getString(AppResourceIds.messageDialogButton)
        val dialog: AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.setOnShowListener(ButtonColorListener(dialog, context, ColorRes.dialogButtonColor))
        dialog.show()
    }

    class ButtonColorListener(
        private val dialog: AlertDialog,
        private val context: Context,
        private val buttonColor: Int,
    ) : DialogInterface.OnShowListener {

        /**
         * Reads the button from the captured dialog rather than from the di argument.
         */
        override fun onShow(di: DialogInterface) {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

            positiveButton.setTextColor(ContextCompat.getColor(context, buttonColor))
        }
    }

    @JvmStatic
    fun showDialogFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        if (fragmentManager.isStateSaved) return // Prevent performing transactions after onSaveInstanceState

        // replace removes whatever fragments already sit in containerId, so only the new tagged
        // fragment remains there.
        fragmentManager.beginTransaction().replace(containerId, fragment, DIALOG_TAG).commit()
    }

    fun refreshCarBookedFragment(
        fragmentManager: FragmentManager,
    ) {
        // The card's sliderConstraintSet, which the first commit read here, is in no file: only the lookup stays.
        val carBookedFragment = fragmentManager.findFragmentByTag(CAR_BOOKED_FRAGMENT_TAG) as? CarBookedFragment ?: return
    }

    private const val DIALOG_TAG = "DIALOG_TAG"
    private const val CAR_BOOKED_FRAGMENT_TAG = "CAR_BOOKED_FRAGMENT_TAG"
}
