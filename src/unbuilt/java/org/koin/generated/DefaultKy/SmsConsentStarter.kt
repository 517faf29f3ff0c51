/*
 * Registers an activity-result launcher for SMS user consent and stores it in DefaultConfig. It
 * then starts a Play services consent request limited to the configured sender.
 */
package org.koin.generated.DefaultKy

import androidx.activity.ComponentActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import sid.sdk.auth.R

class SmsConsentStarter(
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() {
        val contract = h.k_2()
        val extractor = DefaultConfig.smsExtractor
        // AndroidX requires this registration before the activity reaches STARTED.
        val launcher = activity.registerForActivityResult(contract, ActivityResultListenerAdapter(extractor))
        DefaultConfig.smsLauncher = launcher
        val client = SmsRetriever.getClient(activity)
        val sender = PhoneNumberFormatter.normalize(activity.getString(R.string.sms_sender))
        client.startSmsUserConsent(sender)
    }
}
