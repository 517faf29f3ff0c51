/*
 * isEnabled returns true unconditionally; no input or state affects it.
 */
package dalrodex.today.feature.promocodeinput;

public final class PromoCodeInputFlags {
    public static boolean isEnabled() {
        return true;
    }
}
