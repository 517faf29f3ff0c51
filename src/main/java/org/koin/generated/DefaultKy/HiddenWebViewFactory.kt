/*
 * Creates a focused, invisible 1x1 WebView whose back-key listener calls onLoaded; if creating or
 * configuring it throws, an empty plain View is returned instead.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class HiddenWebViewFactory(val onLoaded: () -> Unit) : (Context) -> View {
    override fun invoke(context: Context): View = runCatching { WebView(context).apply { layoutParams = ViewGroup.LayoutParams(1, 1); requestFocus(); WebViewBinder.setBackKeyListener(this, { onLoaded() }); visibility = View.INVISIBLE } }.getOrElse { View(context) }
}
