/*
 * Holds the inspection list route, the same string as InspectionDetailRoutes.detailRoute.
 */
package dalrodex.today.feature.inspection;

public final class InspectionListRoutes {
    public static String listRoute = "dalrodex.today.feature.inspection.j0";
}
