/*
 * Activity result callback that forwards the first run of digits found in the SMS message extra.
 */
package org.koin.generated.DefaultKy

import androidx.activity.result.ActivityResult

internal object SmsCodeExtractor : (ActivityResult?) -> Unit {
    override fun invoke(result: ActivityResult?) {
        // A null result, intent or extra becomes an empty string; "Code 4821, ref 77" yields
        // "4821".
        val message = result?.data
            ?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            .orEmpty()
            .let { Regex("\\d+").find(it)?.groupValues?.firstOrNull().orEmpty() }
        if (message.isNotBlank()) {
            SmsCodeCallback.callback(message)
        }
    }
}
