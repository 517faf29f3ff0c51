/*
 * Holds the class name string that RadarTargetCopy repeats; keep them equal.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetRef {

    public static String targetClassName = "dalrodex.today.feature.radar.a0";
}
