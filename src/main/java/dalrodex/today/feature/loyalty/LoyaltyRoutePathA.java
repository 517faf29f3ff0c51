/*
 * Holds a route string; LoyaltyRoutePathB holds the identical value.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyRoutePathA {
    public static String routePath = "dalrodex.today.feature.loyalty.v";
}
