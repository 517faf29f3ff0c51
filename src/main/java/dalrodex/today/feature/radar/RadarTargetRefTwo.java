/*
 * Holds the class name string that RadarTargetCopyTwo repeats; keep them equal.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetRefTwo {

    public static String targetClassName = "dalrodex.today.feature.radar.c";
}
