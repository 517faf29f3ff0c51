/*
 * Holds the same class name string as RadarTargetRefThree; change both together.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetCopyThree {

    public static String targetClassName = "dalrodex.today.feature.radar.e0";
}
