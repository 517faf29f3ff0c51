/*
 * Holds the labelRes value as a public static, reassignable int.
 */
package dalrodex.today.feature.loyalty;

public final class LoyaltyLabelIds {
    public static int labelRes = 2131886691;
}
