/*
 * Writes values straight into WebViewFragment's non-private fields: the AnalyticsTracker goes to
 * navigator and the TopSnackBar to snackBar, with no checks on either argument.
 */
package dalrodex.today.feature.webview;

import app.deeplinks.AnalyticsTracker;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class WebViewFragmentFieldSetters {
    public static void setPresenter(WebViewFragment webViewFragment, AnalyticsTracker analyticsTracker) {
        webViewFragment.navigator = analyticsTracker;
    }

    public static void setSnackBar(WebViewFragment webViewFragment, TopSnackBar topSnackBar) {
        webViewFragment.snackBar = topSnackBar;
    }
}
