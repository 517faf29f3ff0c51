/*
 * Holds the same string as TorraBexComponentNames, in its own mutable field.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexEntryNames {
    public static String generatedClassName = "dalrodex.today.feature.torrabex.b0";
}
