package org.koin.generated.DefaultKy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
   public final ProgressHolder holder;

   @Override
   public final void onProgressChanged(WebView web, int progress) {
      // Only exactly 100 triggers the callback, always with FALSE; lower values are ignored.
      if (progress == 100) {
         this.holder.onProgressComplete.invoke(Boolean.FALSE);
      }

   }

   public ProgressChromeClient(ProgressHolder holder) {
      this.holder = holder;
   }
}
