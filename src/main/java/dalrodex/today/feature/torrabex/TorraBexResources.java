/*
 * A single mutable static int id, set from a literal.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexResources {
    public static int layoutId = 2131887066;
}
