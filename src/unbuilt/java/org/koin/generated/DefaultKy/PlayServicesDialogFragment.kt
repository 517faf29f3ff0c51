/*
 * Non-cancelable bottom-sheet dialog that shows WebAuthScreen in Compose and manages SMS handling
 * across its lifecycle. On attach it launches SmsConsentLauncher, and once its view exists it runs
 * StartSmsRetrieverAction, each only when Google Play services report SUCCESS. On stop it clears
 * the receiver flag and unregisters SmsBroadcastReceiver. Closing the screen or cancelling the
 * dialog goes through the lazily built view model.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class PlayServicesDialogFragment : SheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The M0(false) behavior call runs only when the dialog is a BottomSheetDialog that has a
        // behavior.
        isCancelable = false
        (dialog as? BottomSheetDialog)?.behavior?.M0(false)

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                androidx.compose.ui.platform.u3_2.c_2.b
            )
            setContent {
                // If getInstance returns null, messages are null and the app name falls back to a
                // dash.
                val styleManager = SDKLanguageManager.getInstance()
                WebAuthScreen(
                    onClose = { lazyViewModel.value.closeFlow() },
                    messages = styleManager?.messages(),
                    appName = styleManager?.appName() ?: "-"
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reading lazyViewModel here builds the view model if it does not exist yet, and nothing
        // is cancelled when no job is set.
        lazyViewModel.value.state.job?.cancel()
    }

    /**
     * NONE mode skips locking, so first access must not race across threads.
     */
    val lazyViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelLazyInitializer(this, StoreManager(this)))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // runCatching swallows any exception from the availability check or the launcher, and the
        // Boolean result is discarded.
        runCatching {
            this.context?.let { attachedContext ->
                val smsConsentLauncher = SmsConsentLauncher(this)
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(attachedContext) == ConnectionResult.SUCCESS) {
                    smsConsentLauncher.invoke()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.run {
            runCatching {
                // The flag is cleared before unregistering; if unregister throws, the flag stays cleared
                // and the error is swallowed.
                SmsBroadcastReceiver.isRegistered = false
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(SmsBroadcastReceiver.messageReceiver.value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run {
            runCatching {
                val smsRetrieverAction = StartSmsRetrieverAction(this)
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                    smsRetrieverAction.invoke()
                    true
                } else {
                    false
                }
            }
        }
    }
}
