/*
 * Registers on the fragment a launcher that hands consent results to
 * DefaultConfig.smsCodeExtractor and stores it in DefaultConfig. It then asks the SMS Retriever
 * for user consent.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.phone.SmsRetriever

import h.ConsentContract
import sid.sdk.auth.R

internal class SmsConsentLauncher(val fragment: Fragment) : Function0<Unit> {

    override operator fun invoke() {
        val fragment: Fragment = fragment
        DefaultConfig.consentLauncher = fragment.registerForActivityResult(
            ConsentContract(),
            ActivityResultListenerAdapter(DefaultConfig.smsCodeExtractor)
        )
        // Skipped when the fragment has no activity; the launcher stays registered.
        this.fragment.activity?.let { activity ->
            SmsRetriever.getClient(activity).startSmsUserConsent(
                PhoneNumberFormatter.format(activity.getString(R.string.sms_sender))
            )
        }
    }
}
