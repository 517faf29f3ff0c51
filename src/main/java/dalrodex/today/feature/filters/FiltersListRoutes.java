/*
 * Holds the filters list route, the same string as FiltersDetailRoutes.detailRoute.
 */
package dalrodex.today.feature.filters;

public final class FiltersListRoutes {
    public static String listRoute = "dalrodex.today.feature.filters.m";
}
