/*
 * Holds a route string identical to the one in MalfunctionRoutePathB.
 */
package dalrodex.today.feature.malfunction;

public final class MalfunctionRoutePathA {
    public static String routePath = "dalrodex.today.feature.malfunction.k";
}
