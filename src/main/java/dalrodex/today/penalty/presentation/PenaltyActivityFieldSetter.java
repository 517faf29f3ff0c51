/*
 * Static setters that write each injected dependency straight into a PenaltyActivity field, which
 * must be visible within this package.
 */
package dalrodex.today.penalty.presentation;

import app.analytics3.CardBindAnalytics;

import app.deeplinks.AnalyticsTracker;

public final class PenaltyActivityFieldSetter {
    public static void injectAnalytics(PenaltyActivity target, CardBindAnalytics value) {
        target.analytics = value;
    }

    public static void injectDeepLinkRouter(PenaltyActivity target, AnalyticsTracker value) {
        target.deepLinkRouter = value;
    }
}
