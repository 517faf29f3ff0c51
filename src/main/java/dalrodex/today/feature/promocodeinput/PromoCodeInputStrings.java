/*
 * Two mutable static int ids, initialized from literals.
 */
package dalrodex.today.feature.promocodeinput;

public final class PromoCodeInputStrings {
    public static int titleStringId = 2131887080;
    public static int subtitleStringId = 2131887081;
}
