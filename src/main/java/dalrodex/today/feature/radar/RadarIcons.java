/*
 * Two drawable IDs for radar: a fixed literal and an R.drawable reference.
 */
package dalrodex.today.feature.radar;

public final class RadarIcons {

    public static int iconRes = 2131231857;

    public static int info = dalrodex.today.R.drawable.radar_info;
}
