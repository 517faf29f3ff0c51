/*
 * Gives the host parsed from another fixed unwrapped URI, or an empty string if it lacks one.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal object SecondaryHostProvider : () -> String {
    override fun invoke(): String {
        return Uri.parse(PhoneNumberFormatter.unwrap("6148523063484d364c7939705a43357a596d56794c6e4a314c773d3d")).host
           .orEmpty()
    }

}
