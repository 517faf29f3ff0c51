/*
 * Holds a reassignable class name string; SelfieLookupNameSecondary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNamePrimary {
    public static String className = "dalrodex.today.feature.selfie.z";
}
