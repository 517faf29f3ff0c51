/*
 * Reports the first radar flag as enabled, since isEnabled always returns true.
 */
package dalrodex.today.feature.radar;

public final class RadarFlagOne {

    public static boolean isEnabled() {
        return true;
    }
}
