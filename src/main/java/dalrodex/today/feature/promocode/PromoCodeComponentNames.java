/*
 * One public, non-final static string that any code can reassign.
 */
package dalrodex.today.feature.promocode;

public final class PromoCodeComponentNames {
    public static String generatedClassName = "dalrodex.today.feature.promocode.n";
}
