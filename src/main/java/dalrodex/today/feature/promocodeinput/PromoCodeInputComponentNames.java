/*
 * One public, non-final static string, reassignable by any code.
 */
package dalrodex.today.feature.promocodeinput;

public final class PromoCodeInputComponentNames {
    public static String generatedClassName = "dalrodex.today.feature.promocodeinput.l";
}
