/*
 * Static helper that stores the given AnalyticsTracker in the sheet's externalNavigator field.
 */
package dalrodex.today.feature.tariff.fix;

import app.deeplinks.AnalyticsTracker;

public final class MelleVioSheetSetter {
	public static void attachSheetState(
			final MelleVioBottomSheet sheet,
			final AnalyticsTracker tracker
	) {
		sheet.externalNavigator = tracker;
	}
}
