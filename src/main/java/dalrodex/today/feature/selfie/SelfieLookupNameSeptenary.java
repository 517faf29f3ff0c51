/*
 * Holds a reassignable class name string; SelfieLookupNameOctonary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameSeptenary {
    public static String className = "dalrodex.today.feature.selfie.s";
}
