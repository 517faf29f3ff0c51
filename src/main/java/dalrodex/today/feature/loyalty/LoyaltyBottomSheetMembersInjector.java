package dalrodex.today.feature.loyalty;

import app.deeplinks.AnalyticsTracker;

/**
 * Supplies {@link LoyaltyBottomSheet}'s injected member with its dependency.
 */
public final class LoyaltyBottomSheetMembersInjector {
  /**
   * Writes the field directly, so the field cannot be private.
   */
  public static void injectSheetDependency(LoyaltyBottomSheet instance,
      AnalyticsTracker sheetDependency) {
    instance.linkOpener = sheetDependency;
  }
}
