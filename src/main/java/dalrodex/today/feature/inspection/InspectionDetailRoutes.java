/*
 * Holds the inspection detail route, the same string as InspectionListRoutes.listRoute.
 */
package dalrodex.today.feature.inspection;

public final class InspectionDetailRoutes {
    public static String detailRoute = "dalrodex.today.feature.inspection.j0";
}
