/*
 * Shares resolved text through the system share sheet from the agreement fragment, logging any
 * failure instead of propagating it.
 */
package app.payment

import android.content.Intent
import timber.log.Timber
import spay.ui.BnplAgreementFragment

internal class ShareLinkLambda(private val thisRef: BnplAgreementFragment) : (TextSpec) -> Unit {
    override fun invoke(invoke: TextSpec) {
        try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // The text is resolved against the fragment's context; requireContext throws if
                // the fragment is detached, which the catch below absorbs.
                putExtra(Intent.EXTRA_TEXT, TextResolver.resolve(invoke, thisRef.requireContext()))
            }
            // createChooser always shows an app picker with a localized title, rather than opening
            // a default handler.
            thisRef.startActivity(
                    Intent.createChooser(
                            intent,
                            thisRef.getString(spay.sdk.R.string.spay_bnpl_share_link_choose_application)
                    )
            )
        } catch (e: java.lang.Exception) {
            // Failures, including a missing target activity, are only logged.
            Timber.tag("SHARE LINK EXCEPTION").e(e)
        }
    }
}
