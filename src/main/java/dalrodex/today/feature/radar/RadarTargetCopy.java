/*
 * Holds the same class name string as RadarTargetRef; change both together.
 */
package dalrodex.today.feature.radar;

public final class RadarTargetCopy {

    public static String targetClassName = "dalrodex.today.feature.radar.a0";
}
