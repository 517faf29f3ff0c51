/*
 * Holds a fixed tag string; InsuranceTagsTertiary holds the same value.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceTagsQuaternary {
    public static String tag = "dalrodex.today.feature.insurance.r";
}
