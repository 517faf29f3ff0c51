package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

/**
 * Used as a no-argument callback bound to one activity.
 */
public class SmsReceiverRegistrar(public val activity: SIDWebAuthActivity) : () -> Unit {

    override fun invoke() {
        // Any failure while handing over the SMS receiver is ignored
        runCatching {
            // The flag is set before the hand-over, so it stays true even when the call below
            // throws.
            SmsReceiverState.smsRegistered = true
            f8.a_2
                .b(activity)
                .c(SmsReceiverState.smsReceiver.value)
        }
    }
}
