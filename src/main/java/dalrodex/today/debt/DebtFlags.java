/*
 * Feature switch whose isEnabled returns true in every case.
 */
package dalrodex.today.debt;

public final class DebtFlags {
    public static boolean isEnabled() {
        return true;
    }
}
