/*
 * Static helper that assigns the given AnalyticsTracker to the sheet's externalNavigator field,
 * replacing any earlier value.
 */
package dalrodex.today.feature.tariff.pack;

import app.deeplinks.AnalyticsTracker;

public final class PackageTariffSheetSetter {
    public static void attachSheetState(
            final PackageTariffBottomSheet sheet,
            final AnalyticsTracker tracker
    ) {
        sheet.externalNavigator = tracker;
    }
}
