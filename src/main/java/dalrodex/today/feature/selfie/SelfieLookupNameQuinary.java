/*
 * Holds a reassignable class name string; SelfieLookupNameSenary holds the same value.
 */
package dalrodex.today.feature.selfie;

public final class SelfieLookupNameQuinary {
    public static String className = "dalrodex.today.feature.selfie.m";
}
