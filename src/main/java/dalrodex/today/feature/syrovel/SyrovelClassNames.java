package dalrodex.today.feature.syrovel;

/**
 * Holds a class name string used as a lookup key.
 */
public final class SyrovelClassNames {
    // Fully qualified class name used as a lookup key.
    public static String className = "dalrodex.today.feature.syrovel.u";
}
