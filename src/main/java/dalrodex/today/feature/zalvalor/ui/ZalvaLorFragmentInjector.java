/*
 * Stores the given AnalyticsTracker in a ZalvaLorFragment's urlHandler field, without null checks.
 */
package dalrodex.today.feature.zalvalor.ui;

import app.deeplinks.AnalyticsTracker;

public final class ZalvaLorFragmentInjector {
    public static void setUrlHandler(ZalvaLorFragment injectedInstance, AnalyticsTracker urlHandler) {
        injectedInstance.urlHandler = urlHandler;
    }
}
