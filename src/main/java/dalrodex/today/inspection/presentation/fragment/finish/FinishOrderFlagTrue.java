/*
 * Answers whether the option is on, and isEnabled always returns true.
 */
package dalrodex.today.inspection.presentation.fragment.finish;

public final class FinishOrderFlagTrue {
    public static boolean isEnabled() {
        return true;
    }
}
