/*
 * Holds a fixed tag string, the same value as InsuranceTagsPrimary.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceTagsSecondary {
    public static String tag = "dalrodex.today.feature.insurance.i";
}
