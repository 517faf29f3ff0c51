/*
 * Holds the same string as PromoCodeInputComponentNames, in a separate mutable field.
 */
package dalrodex.today.feature.promocodeinput;

public final class PromoCodeInputEntryNames {
    public static String generatedClassName = "dalrodex.today.feature.promocodeinput.l";
}
