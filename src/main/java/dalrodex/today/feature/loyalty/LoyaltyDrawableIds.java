/*
 * Holds two public static, reassignable int fields, iconRes and badgeRes.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyDrawableIds {
    public static int iconRes = 2131231746;
    public static int badgeRes = 2131231747;
}
