/*
 * Holds one fully qualified class name string in a public, non-final static field.
 */
package dalrodex.today.feature.support;

public final class SupportClassNames {
    public static String supportFragmentClassName = "dalrodex.today.feature.support.s";
}
