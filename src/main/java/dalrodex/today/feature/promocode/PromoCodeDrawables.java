/*
 * One public, non-final static int; readers get whatever value it currently holds.
 */
package dalrodex.today.feature.promocode;

public final class PromoCodeDrawables {
    public static int drawableId = 2131231854;
}
