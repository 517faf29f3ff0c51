/*
 * Holds the filters dialog route, the same string as FiltersSheetRoutes.sheetRoute.
 */
package dalrodex.today.feature.filters;

public final class FiltersDialogRoutes {
    public static String dialogRoute = "dalrodex.today.feature.filters.r";
}
