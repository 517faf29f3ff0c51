/*
 * Holds the same route string as MalfunctionRoutePathA, character for character.
 */
package dalrodex.today.feature.malfunction;

public final class MalfunctionRoutePathB {
    public static String routePath = "dalrodex.today.feature.malfunction.k";
}
