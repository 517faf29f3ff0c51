/*
 * Holds a reassignable class name string; SelfieLookupNameTertiary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameQuaternary {
    public static String className = "dalrodex.today.feature.selfie.f";
}
