/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package dalrodex.today.feature.useful;

public final class UsefulClassNameHolderA {
    public static String targetClassName = "dalrodex.today.feature.useful.n";
}
