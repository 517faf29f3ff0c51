/*
 * Callback taking a Throwable that unregisters the stored Consumer<Intent> from the
 * RedirectActivity's new-intent listeners.
 */
package app.payment

import android.content.Intent
import androidx.core.util.Consumer
import spay.sdk.RedirectActivity

internal class RemoveIntentListenerAction(
    private val queue: RedirectActivity,
    private val imageRequest: Consumer<Intent>
) : (Throwable) -> Unit {

    /**
     * The Throwable argument is ignored. this.imageRequest refers to the stored Consumer, not the
     * parameter.
     */
    override fun invoke(imageRequest: Throwable) {
        queue.removeOnNewIntentListener(this.imageRequest)
    }
}
