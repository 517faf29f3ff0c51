/*
 * Holds a title, an enabled flag and two callbacks, and when invoked inside a composition renders
 * WebViewWithHeader with those four values.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.Composable

class TitledContentLambda(
    private val title: String,
    private val enabled: Boolean,
    private val onChange: (WebView) -> Unit,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        WebViewWithHeader(title, enabled, onChange, onClick)
    }
}
