/*
 * Holds the same class name string as SupportClassNames, in a separate static field.
 */
package dalrodex.today.feature.support;

public final class SupportLookupNames {
    public static String supportFragmentLookupName = "dalrodex.today.feature.support.s";
}
