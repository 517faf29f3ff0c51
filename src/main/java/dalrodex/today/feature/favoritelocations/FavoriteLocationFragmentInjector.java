/*
 * Stores an AnalyticsTracker into FavoriteLocationFragment's navigator field; no other state is
 * touched.
 */
package dalrodex.today.feature.favoritelocations;

import app.deeplinks.AnalyticsTracker;

public final class FavoriteLocationFragmentInjector {
  public static void injectDependency(FavoriteLocationFragment fs, AnalyticsTracker navigator) {
    fs.navigator = navigator;
  }
}
