/*
 * Holds the sheetStyleRes value as a public static, reassignable int.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyStyleIds {
    public static int sheetStyleRes = 2131953164;
}
