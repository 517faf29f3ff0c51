/*
 * Three mutable static int ids, set from literals when the class initializes.
 */
package dalrodex.today.feature.promocode;

public final class PromoCodeStrings {
    public static int titleStringId = 2131887074;
    public static int subtitleStringId = 2131887076;
    public static int buttonStringId = 2131887082;
}
