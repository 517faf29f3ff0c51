/*
 * Static setter that writes an AnalyticsTracker into the sheet's shareManager field. It compiles
 * only because that field is visible within this package.
 */
package dalrodex.today.feature.velrario;

import app.deeplinks.AnalyticsTracker;

public final class VelraRioSheetAccessor {
    public static void setShareManager(VelraRioBottomSheet velraRioBottomSheet, AnalyticsTracker analyticsTracker) {
        velraRioBottomSheet.shareManager = analyticsTracker;
    }
}
