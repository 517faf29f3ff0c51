/*
 * Holds the same string as TorraBexFactoryNames, in a separate mutable field.
 */
package dalrodex.today.feature.torrabex;

public final class TorraBexProviderNames {
    public static String generatedClassName = "dalrodex.today.feature.torrabex.k0";
}
