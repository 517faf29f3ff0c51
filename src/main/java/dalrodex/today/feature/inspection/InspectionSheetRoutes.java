/*
 * Holds the inspection sheet route, the same string as InspectionDialogRoutes.dialogRoute.
 */
package dalrodex.today.feature.inspection;

public final class InspectionSheetRoutes {
    public static String sheetRoute = "dalrodex.today.feature.inspection.q0";
}
