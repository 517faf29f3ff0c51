/*
 * Holds the same string as PromoCodeComponentNames, in its own mutable static field.
 */
package dalrodex.today.feature.promocode;

public final class PromoCodeEntryNames {
    public static String generatedClassName = "dalrodex.today.feature.promocode.n";
}
