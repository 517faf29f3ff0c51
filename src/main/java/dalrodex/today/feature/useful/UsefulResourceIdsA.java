/*
 * Exposes one int value through a public, non-final static field.
 */
package dalrodex.today.feature.useful;

public final class UsefulResourceIdsA {
    public static int resourceId = 2131231984;
}
