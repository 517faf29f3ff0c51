package org.koin.generated.DefaultKy;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

public abstract class WebViewBinder {
   /**
    * This replaces any key listener already set on the view.
    */
   public static final void setBackKeyListener(WebView webView, Function0 block) {
      webView.setOnKeyListener((v, keyCode, event) -> onKey(block, v, keyCode, event));
   }

   // Runs block when the back key is released.
   public static final boolean onKey(Function0 block, View v, int keyCode, KeyEvent event) {
      // Returning false for the down event and for other keys lets the WebView handle them.
      if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
         block.invoke();
         return true;
      } else {
         return false;
      }
   }
}
