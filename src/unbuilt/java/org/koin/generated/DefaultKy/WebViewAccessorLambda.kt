/*
 * Reads the activity's webView each time it is called rather than capturing it once.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class WebViewAccessorLambda(private val activity : SIDWebAuthActivity) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke() : Any? {
		return this.activity.webView
	}
}
