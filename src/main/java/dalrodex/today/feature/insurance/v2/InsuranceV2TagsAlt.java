/*
 * Holds a fixed tag string equal to the one in InsuranceV2Tags.
 */
package dalrodex.today.feature.insurance.v2;

public final class InsuranceV2TagsAlt {
    public static String tag = "dalrodex.today.feature.insurance.v2.v";
}
