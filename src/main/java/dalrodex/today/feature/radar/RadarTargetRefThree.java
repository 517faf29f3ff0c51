/*
 * Holds the class name string that RadarTargetCopyThree repeats; keep them equal.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetRefThree {

    public static String targetClassName = "dalrodex.today.feature.radar.e0";
}
