/*
 * Supplies a text describing the web view uri, built only when invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UriDescriptionLambda(private val uri : Uri?) : Lambda<String>(0), Function0<String> {
	override fun invoke() : String {
		// A null uri prints as null.
		return "SidWebView - uri - $uri"
	}
}
