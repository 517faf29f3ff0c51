package dalrodex.today.feature.spasiboblockinfo;

/**
 * Tag string, the same value as the class name key.
 */
public final class SyrovelBlockInfoTagNames {
    // Fully qualified class name used as a lookup key.
    public static String tagName = "dalrodex.today.feature.spasiboblockinfo.k";
}
