/*
 * Static helper that assigns the given AnalyticsTracker to the sheet's externalNavigator field,
 * replacing any earlier value.
 */
package dalrodex.today.feature.tariff.perminute;

import app.deeplinks.AnalyticsTracker;

public final class PerMinuteTariffSheetSetter {
    public static void attachSheetState(
            final PerMinuteTariffBottomSheet sheet,
            final AnalyticsTracker tracker
    ) {
        sheet.externalNavigator = tracker;
    }
}
