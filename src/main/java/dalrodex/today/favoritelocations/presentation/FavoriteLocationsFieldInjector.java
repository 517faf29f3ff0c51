/*
 * Static setters that store injected objects into FavoriteLocationsActivity fields. The navigator
 * setter takes an AnalyticsTracker and assigns it to the activity's navigator field.
 */
package dalrodex.today.favoritelocations.presentation;

import app.deeplinks.AnalyticsTracker;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class FavoriteLocationsFieldInjector {
    public static void injectNavigator(final FavoriteLocationsActivity instance, final AnalyticsTracker navigator) {
        instance.navigator = navigator;
    }
    
    public static void injectSnackBar(final FavoriteLocationsActivity instance, final TopSnackBar snackBar) {
        instance.snackBar = snackBar;
    }
}
