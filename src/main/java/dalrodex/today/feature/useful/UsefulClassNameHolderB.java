/*
 * Holds the same class name string as UsefulClassNameHolderA, also mutable.
 */
package dalrodex.today.feature.useful;

public final class UsefulClassNameHolderB {
    public static String targetClassName = "dalrodex.today.feature.useful.n";
}
