/*
 * Holds a fixed tag string; InsuranceV2TagsAlt holds exactly the same value.
 */
package dalrodex.today.feature.insurance.v2;

public final class InsuranceV2Tags {
    public static String tag = "dalrodex.today.feature.insurance.v2.v";
}
