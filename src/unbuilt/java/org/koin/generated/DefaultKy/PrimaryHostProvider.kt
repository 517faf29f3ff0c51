/*
 * Returns the host of a URI unwrapped from a fixed string, or an empty string when there is none.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal object PrimaryHostProvider : () -> String {
    override fun invoke(): String {
       return Uri.parse(PhoneNumberFormatter.unwrap("6148523063484d364c7939705a4331705a6e517563324a6c636935796453383d")).host
           .orEmpty()
    }

}
