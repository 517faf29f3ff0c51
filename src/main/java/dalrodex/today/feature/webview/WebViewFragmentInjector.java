/*
 * Implemented by the component so Hilt_WebViewFragment can inject a WebViewFragment.
 */
package dalrodex.today.feature.webview;

public interface WebViewFragmentInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
