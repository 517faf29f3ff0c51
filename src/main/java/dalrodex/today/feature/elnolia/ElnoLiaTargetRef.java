/*
 * Holds a fully qualified class name, which ElnoLiaTargetCopy must repeat exactly.
 */
package dalrodex.today.feature.elnolia;

public final class ElnoLiaTargetRef {

    public static String targetClassName = "dalrodex.today.feature.elnolia.e";
}
