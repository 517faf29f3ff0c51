/*
 * Forwards a web view's load progress to a shared holder, calling its completion callback with
 * false once progress reaches 100.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class LoadProgressClient extends WebChromeClient {
   public final LoadProgressHolder holder;

   @Override
   public final void onProgressChanged(WebView web, int progress) {
      // Progress values below 100 are ignored.
      if (progress == 100) {
         this.holder.onProgressComplete.invoke(Boolean.FALSE);
      }

   }

   public LoadProgressClient(LoadProgressHolder holder) {
      this.holder = holder;
   }
}
