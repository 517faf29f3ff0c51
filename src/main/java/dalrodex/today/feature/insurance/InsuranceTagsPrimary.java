/*
 * Holds a fixed tag string; InsuranceTagsSecondary holds the same value.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceTagsPrimary {
    public static String tag = "dalrodex.today.feature.insurance.i";
}
