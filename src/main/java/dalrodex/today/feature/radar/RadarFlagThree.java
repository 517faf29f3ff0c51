/*
 * Reports the third radar flag as enabled, since isEnabled always returns true.
 */
package dalrodex.today.feature.radar;

public final class RadarFlagThree {

    public static boolean isEnabled() {
        return true;
    }
}
