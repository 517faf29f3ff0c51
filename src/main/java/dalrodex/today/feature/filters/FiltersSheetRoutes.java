/*
 * Holds the filters sheet route, the same string as FiltersDialogRoutes.dialogRoute.
 */
package dalrodex.today.feature.filters;

public final class FiltersSheetRoutes {
    public static String sheetRoute = "dalrodex.today.feature.filters.r";
}
