/*
 * Holds a reassignable class name string; SelfieLookupNameQuaternary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameTertiary {
    public static String className = "dalrodex.today.feature.selfie.f";
}
