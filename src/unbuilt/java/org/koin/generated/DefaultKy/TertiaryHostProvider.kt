/*
 * Yields the host of a third fixed unwrapped URI, or an empty string when absent.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal object TertiaryHostProvider : () -> String {
    override fun invoke(): String {
        return Uri.parse(PhoneNumberFormatter.unwrap("6148523063484d364c7939705a43317763326b7563324a6c636935796453383d")).host.orEmpty()
    }

}
