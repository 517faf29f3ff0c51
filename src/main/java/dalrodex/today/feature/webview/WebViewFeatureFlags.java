/*
 * Reports the feature as enabled; isEnabled returns true unconditionally.
 */
package dalrodex.today.feature.webview;

public final class WebViewFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
