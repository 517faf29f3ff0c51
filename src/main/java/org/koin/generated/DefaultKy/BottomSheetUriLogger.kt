/*
 * Lazily builds a fixed log text with the held Uri appended.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class BottomSheetUriLogger(private val uri: Uri) : () -> String {
    override fun invoke(): String = "App2AppBottomSheetDialogFragment - uri - $uri"

}
