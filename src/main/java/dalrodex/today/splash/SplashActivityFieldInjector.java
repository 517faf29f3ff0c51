/*
 * Static setters that store four collaborators directly into SplashActivity fields, one field per
 * setter, with no null checks.
 */
package dalrodex.today.splash;

import app.analytics3.LoginAnalytics;

import analytics2.EventTracker;

import app.deeplinks.AnalyticsTracker;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class SplashActivityFieldInjector {
  public static void setEventTracker(SplashActivity activity, EventTracker eventTracker) {
    // The EventTracker is stored in the deepLinkSource field.
    activity.deepLinkSource = eventTracker;
  }

  public static void setLoginAnalytics(SplashActivity activity, LoginAnalytics loginAnalytics) {
    activity.loginAnalytics = loginAnalytics;
  }

  public static void setDeeplinkRouter(SplashActivity activity, AnalyticsTracker deeplinkRouter) {
    // The AnalyticsTracker is stored in the deeplinkRouter field.
    activity.deeplinkRouter = deeplinkRouter;
  }

  public static void setSnackBar(SplashActivity activity, TopSnackBar snackBar) {
    activity.topSnackBar = snackBar;
  }
}
