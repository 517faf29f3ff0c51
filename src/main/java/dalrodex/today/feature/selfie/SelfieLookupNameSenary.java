/*
 * Holds a reassignable class name string; SelfieLookupNameQuinary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameSenary {
    public static String className = "dalrodex.today.feature.selfie.m";
}
