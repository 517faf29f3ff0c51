/*
 * Static setter that stores the injected tracker into DiscountsFragment's analyticsTracker field.
 */
package dalrodex.today.discounts;

import app.deeplinks.AnalyticsTracker;

public final class DiscountsFragmentFieldInjector {
    public static void injectAnalyticsTracker(final DiscountsFragment instance, final AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
