/*
 * Holds a fixed tag string; InsuranceRouteTagsAlt holds exactly the same value.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceRouteTags {
    public static String tag = "dalrodex.today.feature.insurance.q0";
}
