/*
 * Holds a fixed tag string equal to the one in InsuranceRouteTags.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceRouteTagsAlt {
    public static String tag = "dalrodex.today.feature.insurance.q0";
}
