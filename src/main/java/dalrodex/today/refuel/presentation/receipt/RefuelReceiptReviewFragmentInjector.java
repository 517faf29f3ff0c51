/*
 * Hands dependencies to a RefuelReceiptReviewFragment by writing its fields directly, so those
 * fields must be visible within this package. Each static method sets one field and replaces any
 * earlier value. Nulls are stored without any check.
 */
package dalrodex.today.refuel.presentation.receipt;

import app.deeplinks.AnalyticsTracker;

import app.camera2.CameraController;

import dalrodex.today.core.ui.legacy.TopSnackBar;

public final class RefuelReceiptReviewFragmentInjector {
  public static void injectSnackBar(
      RefuelReceiptReviewFragment fragment,
      TopSnackBar snackBar) {
    fragment.snackBar = snackBar;
  }

  public static void injectDataHandler(
      RefuelReceiptReviewFragment fragment,
      CameraController resolver) {
    fragment.resolver = resolver;
  }

  public static void injectReceiptCallback(
      RefuelReceiptReviewFragment fragment,
      AnalyticsTracker deeplinkNavigator) {
    fragment.deeplinkNavigator = deeplinkNavigator;
  }
}
