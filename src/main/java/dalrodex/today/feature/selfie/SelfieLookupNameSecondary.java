/*
 * Holds a reassignable class name string; SelfieLookupNamePrimary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameSecondary {
    public static String className = "dalrodex.today.feature.selfie.z";
}
