/*
 * Holds the same route string as LoyaltyRoutePathA, character for character.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyRoutePathB {
    public static String routePath = "dalrodex.today.feature.loyalty.v";
}
