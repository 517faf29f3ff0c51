/*
 * Holds the inspection dialog route, the same string as InspectionSheetRoutes.sheetRoute.
 */
package dalrodex.today.feature.inspection;

public final class InspectionDialogRoutes {
    public static String dialogRoute = "dalrodex.today.feature.inspection.q0";
}
