/*
 * Lazily builds a log message naming the URI passed to custom tabs.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal class CustomTabsUriLog(val uri: Uri) : Function0<String> {
    override fun invoke(): String = "LaunchCustomTabs - uri - $uri"
}
