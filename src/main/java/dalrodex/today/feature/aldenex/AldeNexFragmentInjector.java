/*
 * Writes a given AnalyticsTracker into an AldeNexFragment's navigator field and touches nothing
 * else.
 */
package dalrodex.today.feature.aldenex;

import app.deeplinks.AnalyticsTracker;

public final class AldeNexFragmentInjector {
  public static void injectDependency(AldeNexFragment fs, AnalyticsTracker navigator) {
    fs.navigator = navigator;
  }
}
