/*
 * Holds a fixed tag string, the same value as InsuranceTagsQuaternary.
 */
package dalrodex.today.feature.insurance;

public final class InsuranceTagsTertiary {
    public static String tag = "dalrodex.today.feature.insurance.r";
}
