/*
 * Starts the SMS Retriever for the given context and registers the shared receiver held in
 * DefaultConfig for the SMS_RETRIEVED_ACTION broadcast. DefaultConfig.registered is set only after
 * registerReceiver returns.
 */
package org.koin.generated.DefaultKy

import android.content.ContextWrapper
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlin.jvm.internal.Lambda
import sid.sdk.global.utils.sms.SIDSMSBroadcastReceiver

class StartSmsRetrieverAction(
    val downloadUrl: ContextWrapper,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        SmsRetriever.getClient(downloadUrl).startSmsRetriever()
        val bearerToken = downloadUrl

        val pageOffset = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver to this receiver, and
        // RECEIVER_EXPORTED lets a broadcast from outside the app reach it. The cast fails if the
        // stored value has another type.
        ContextCompat.registerReceiver(
            bearerToken,
            DefaultConfig.receiver.value as SIDSMSBroadcastReceiver,
            pageOffset,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        DefaultConfig.registered = true
    }
}
