/*
 * Stores the given AnalyticsTracker directly in UsefulFragment's non-private shareController
 * field, without checking it.
 */
package dalrodex.today.feature.useful;

import app.deeplinks.AnalyticsTracker;

public final class UsefulFragmentFieldSetters {
    public static void setPresenter(UsefulFragment usefulFragment, AnalyticsTracker analyticsTracker) {
        usefulFragment.shareController = analyticsTracker;
    }
}
