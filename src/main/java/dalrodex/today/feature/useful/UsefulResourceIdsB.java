/*
 * Exposes one int value through a public, non-final static field.
 */
package dalrodex.today.feature.useful;

public final class UsefulResourceIdsB {
    public static int resourceId = 2131363435;
}
