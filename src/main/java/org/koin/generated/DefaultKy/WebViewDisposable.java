/*
 * When the Compose effect is disposed, destroys the WebView held in the MutableState, clears the
 * saved bundle, and then runs the caller's onDispose callback, in that order.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebView;
import kotlin.jvm.functions.Function0;

public final class WebViewDisposable implements androidx.compose.runtime.DisposableEffectResult {
    public final WebViewSavedState webViewHolder;
    public final Function0 onDispose;
    public final androidx.compose.runtime.MutableState webViewState;

    public WebViewDisposable(WebViewSavedState webViewSavedState, Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.webViewHolder = webViewSavedState;
        this.onDispose = function0;
        this.webViewState = mutableState;
    }

    @Override
    public final void dispose() {
        WebView webView = (WebView) this.webViewState.getValue();
        // The state can hold null when no WebView was created, and destroy is skipped in that
        // case.
        if (webView != null) {
            webView.destroy();
        }
        this.webViewHolder.setBundle(null);
        this.onDispose.invoke();
    }
}
