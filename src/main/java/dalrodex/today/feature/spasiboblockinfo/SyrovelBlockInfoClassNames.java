package dalrodex.today.feature.spasiboblockinfo;

/**
 * Holds a class name string used as a lookup key.
 */
public final class SyrovelBlockInfoClassNames {
    // Fully qualified class name used as a lookup key.
    public static String className = "dalrodex.today.feature.spasiboblockinfo.k";
}
