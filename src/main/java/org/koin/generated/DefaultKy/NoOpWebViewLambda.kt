package org.koin.generated.DefaultKy

import android.webkit.WebView

// Page callback that deliberately ignores every event.
internal object NoOpWebViewLambda : (WebView?, String?, Boolean) -> Unit {
  /**
   * Empty body; every call has no effect.
   */
  override fun invoke(view: WebView?, url: String?, value: Boolean) {
  }
}
