/*
 * Holds the same class name string as RadarTargetRefTwo; change both together.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetCopyTwo {

    public static String targetClassName = "dalrodex.today.feature.radar.c";
}
