/*
 * isEnabled has no condition and always returns true, so gated callers always proceed.
 */
package dalrodex.today.feature.promocode;

public final class PromoCodeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
