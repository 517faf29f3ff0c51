/*
 * Holds a reassignable class name string; SelfieLookupNameSeptenary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameOctonary {
    public static String className = "dalrodex.today.feature.selfie.s";
}
