/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package dalrodex.today.weldarel;

public final class WeldaRelClassNameHolderA {
    public static String targetClassName = "dalrodex.today.weldarel.q";
}
