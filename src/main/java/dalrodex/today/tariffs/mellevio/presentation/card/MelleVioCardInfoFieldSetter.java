/*
 * Static setters that assign each dependency straight to a field of a MelleVioCardInfoFragment.
 * Each one overwrites the field with whatever value is passed, null included.
 */
package dalrodex.today.tariffs.mellevio.presentation.card;

import fixanalytics.FixAnalyticsTracker;

import app.designsystem.DebtInfo;

import tariffcard.TariffCardInfoPrimaryDependency;

public final class MelleVioCardInfoFieldSetter {
  public static void injectRouter(MelleVioCardInfoFragment instance, TariffCardInfoPrimaryDependency primaryDependency) {
    instance.router = primaryDependency;
  }

  public static void injectFixAnalyticsTracker(MelleVioCardInfoFragment instance, FixAnalyticsTracker fixAnalyticsTracker) {
    instance.fixAnalyticsTracker = fixAnalyticsTracker;
  }

  /**
   * The DebtInfo argument is stored in the drawables field.
   */
  public static void injectDrawables(MelleVioCardInfoFragment instance, DebtInfo tertiaryDependency) {
    instance.drawables = tertiaryDependency;
  }
}
