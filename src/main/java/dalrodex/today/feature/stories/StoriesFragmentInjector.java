/*
 * Stores the given AnalyticsTracker in a StoriesFragment's linkRouter field, without null checks.
 */
package dalrodex.today.feature.stories;

import app.deeplinks.AnalyticsTracker;

public final class StoriesFragmentInjector {
    public static void setLinkRouter(StoriesFragment injectedInstance, AnalyticsTracker linkRouter) {
        injectedInstance.linkRouter = linkRouter;
    }
}
