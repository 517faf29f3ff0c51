/*
 * Returns WebViewSsoState's shared EMPTY value, taken from its companion, as the default state.
 */
package org.koin.generated.DefaultKy;

public abstract class PageFactory {
   public static WebViewSsoState getDefaults() {
      return WebViewSsoState.Companion.getEMPTY();
   }
}
