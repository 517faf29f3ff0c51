package sid.sdk.global.utils.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.koin.generated.DefaultKy.SmsCodeCallback

/**
 * The ID SDK's SMS Retriever receiver (`SmsReceiverFactory` makes it, `StartSmsRetrieverAction` registers
 * it): the first run of digits in a retrieved message goes to [listener], as `SmsCodeExtractor` does for
 * the consent flow; a broadcast without a message (the retriever's time-out) is dropped.
 */
class SIDSMSBroadcastReceiver(private val listener: SmsCodeCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val code = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            ?.let { Regex("\\d+").find(it)?.value }
        if (!code.isNullOrBlank()) listener.callback(code)
    }
}
