package dalrodex.today.feature.syrovel;

/**
 * Drawable resource ids for this feature, read through static fields.
 */
public final class SyrovelDrawableIds {
    public static int iconPrimary = R.drawable.feature_syrovel_icon_primary;

    public static int iconSecondary = R.drawable.feature_syrovel_icon_secondary;

    public static int iconTertiary = R.drawable.feature_syrovel_icon_tertiary;

    public static int iconQuaternary = R.drawable.feature_syrovel_icon_quaternary;
}
