/*
 * Builds an explicit view intent that targets RedirectActivity with a fixed data URI, then starts
 * it from the stored context. Starting the activity from a context that is not an Activity follows
 * Android's usual rules for that case.
 */
package app.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import spay.sdk.RedirectActivity

private class OpenPaymentRedirectLambda(private val context: Context) : (String) -> Unit {
	override fun invoke(url: String) {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("spaysdk://payment"), context, RedirectActivity::class.java)
		RedirectIntentCallback(intent)
        context.startActivity(intent)
    }
}
