/*
 * Holds a public, non-final static tag string that callers can reassign.
 */
package dalrodex.today.discounts;

public final class DiscountsLogTag {

    public static String tag = "dalrodex.today.discounts.o";
}
