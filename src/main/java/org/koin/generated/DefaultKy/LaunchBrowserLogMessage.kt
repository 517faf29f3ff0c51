/*
 * Builds, on each call, a log message containing the given URI.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class LaunchBrowserLogMessage(
	@JvmField val uri: Uri,
) : Function0<String> {
	override fun invoke(): String {
		return "LaunchBrowser - uri - " + uri + ""
	}
}
