/*
 * Holds the filters detail route, the same string as FiltersListRoutes.listRoute.
 */
package dalrodex.today.feature.filters;

public final class FiltersDetailRoutes {
    public static String detailRoute = "dalrodex.today.feature.filters.m";
}
