package dalrodex.today.feature.stories;

/**
 * Drawable resource ids for the stories feature, read through static fields.
 */
public final class StoriesDrawableIds {
    public static int iconPrimary = R.drawable.feature_stories_icon_primary;

    public static int iconSecondary = R.drawable.feature_stories_icon_secondary;

    public static int iconTertiary = R.drawable.feature_stories_icon_tertiary;
}
