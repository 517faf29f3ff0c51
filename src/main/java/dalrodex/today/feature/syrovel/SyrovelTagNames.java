package dalrodex.today.feature.syrovel;

/**
 * Tag string, the same value as the class name key.
 */
public final class SyrovelTagNames {
    // Fully qualified class name used as a lookup key.
    public static String tagName = "dalrodex.today.feature.syrovel.u";
}
