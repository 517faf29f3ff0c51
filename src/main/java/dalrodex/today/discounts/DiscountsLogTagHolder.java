/*
 * Keeps the same tag text in its own separate, reassignable static field.
 */
package dalrodex.today.discounts;

public final class DiscountsLogTagHolder {
    public static String tag = "dalrodex.today.discounts.o";
}
