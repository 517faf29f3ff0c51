/*
 * Feature switch whose isEnabled returns true in every case.
 */
package dalrodex.today.discounts;

public final class DiscountsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
